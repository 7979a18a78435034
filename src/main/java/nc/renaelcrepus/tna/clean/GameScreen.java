/*
 * Loads a Spine skeleton from a texture atlas and its JSON data, scales it by screen density, and
 * places it at the screen centre. An animation state is then set up with a 0.2 second blend
 * between two named animations, and one animation is started on track 0. Each frame advances that
 * state by the frame time, poses the skeleton, points both renderers at the camera and draws
 * through a polygon batch. Every field is assigned in create, so create must run before resize,
 * render or dispose use them.
 */
package nc.renaelcrepus.tna.clean;

import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public final class GameScreen extends ApplicationAdapter {

    public AnimationState animationState;
    public OrthoCamera camera;
    public SkeletonRenderer skeletonRenderer;
    public Batch spriteBatch;
    public SkeletonRendererDebug modelBatch;
    public Skeleton skeleton;
    public TextureAtlas atlas;
    public SkeletonJson skeletonLoader;
    
    public GameScreen() {

    }
    
    @Override
    public void resize(final int width, final int height) {
        // The width and height arguments are ignored; the size is read from Gdx.graphics. Centring
        // the camera at half the zoomed size puts world (0,0) at the bottom-left corner. At
        // 1080x1920 with zoom 1 the position is (540, 960).
        final float w = Gdx.graphics.getWidth();
        final float h = Gdx.graphics.getHeight();
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.position.set(camera.zoom * w / 2, camera.zoom * h / 2, 0);
        camera.viewportWidth = w;
        camera.viewportHeight = h;
        camera.update();
    }

    @Override
    public void create() {
        final DisplayMetrics metrics = BaseApplication.appContext.getResources().getDisplayMetrics();
        // The density is divided by 3, so density 3.0 gives scale 1.0 and density 2.0 gives about
        // 0.667.
        final float scale = metrics.density / 3F;

        camera = new OrthoCamera();
        spriteBatch = new PolygonSpriteBatch();
        skeletonRenderer = new SkeletonRenderer();

        boolean interrupt = true;
        // The renderer is told that the atlas colours are already multiplied by alpha, which
        // decides how it blends them.
        skeletonRenderer.setPremultipliedAlpha(true);

        modelBatch = new SkeletonRendererDebug();

        atlas = new TextureAtlas(Gdx.files.internal(Preconditions.readFileToStringXor(new byte[]{}, new byte[]{})));

        skeletonLoader = new SkeletonJson(atlas);

        // A zero scale is rejected before it reaches setScale, so create fails instead of loading
        // a skeleton of zero size.
        if (scale == 0F) {
            throw new IllegalArgumentException("scale cannot be 0.");
        }

        skeletonLoader.setScale(scale);

        final SkeletonData data = skeletonLoader.readSkeletonData(Gdx.files.internal(Preconditions.readFileToStringXor(new byte[]{}, new byte[]{})));
        skeleton = new Skeleton(data);

        // The skeleton is centred in raw display pixels. On a 1080x1920 screen that puts it at
        // (540, 960).
        final float cx = metrics.widthPixels / 2F;
        final float cy = metrics.heightPixels / 2F;
        skeleton.setX(cx);
        skeleton.setY(cy);

        final AnimationStateData animationTree = new AnimationStateData(data);
        final String fromName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final String toName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final Animation fromAnimation = animationTree.getSkeletonData().findAnimation(fromName);

        // Each lookup fails fast with the missing name instead of passing null to setMix or
        // setAnimation.
        if (fromAnimation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", fromName));
        }

        final Animation toAnimation = animationTree.getSkeletonData().findAnimation(toName);
        if (toAnimation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", toName));
        }

        // Store a 0.2s mix for the pair.
        animationTree.setMix(fromAnimation, toAnimation, 0.2F);

        animationState = new AnimationState(animationTree);

        animationState.setTimeScale(1F);

        // Start the animation on track 0, replacing whatever is playing there.
        final String animationName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final Animation animation = animationState.getData().getSkeletonData().findAnimation(animationName);
        if (animation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", animationName));
        }
        // Passing false plays the animation once instead of looping it.
        animationState.setAnimation(0, animation, false);
    }

    @Override
    public void dispose() {

        final TextureAtlas atlas = this.atlas;
        atlas.dispose();
    }

    @Override
    public void render() {
        final AnimationState state = this.animationState;

        // AnimationState::update

        final float delta = Gdx.graphics.getDeltaTime();

        // The order matters: update advances time, apply poses the bones, and updateWorldTransform
        // computes their world positions before drawing.
        state.update(delta);

        // Clear the screen, then apply the animation state to the skeleton.

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The clear colour is set after glClear, so transparent black takes effect from the next
        // frame's clear.
        GLES20.glClearColor(0F, 0F, 0F, 0F);

        final AnimationState state2 = this.animationState;

        final Skeleton skeleton = this.skeleton;

        state2.apply(skeleton);
        final Skeleton skeleton3 = this.skeleton;
        skeleton3.updateWorldTransform();
        OrthoCamera camera = this.camera;
        camera.update();
        final Batch spriteBatch = this.spriteBatch;
        // The combined matrix is copied only after camera.update, so both renderers use this
        // frame's view.
        spriteBatch.getProjectionMatrix().set(this.camera.combined);
        final SkeletonRendererDebug modelBatch = this.modelBatch;
        final ShapeRenderer cache = modelBatch.getShapeRenderer();
        final OrthoCamera camera2 = this.camera;
        final Matrix4 combined = camera2.combined;
        cache.setProjectionMatrix(combined);
        final Batch spriteBatch2 = this.spriteBatch;
        // The skeleton is drawn between begin and end because the batch only accepts draws while
        // it is open.
        spriteBatch2.begin();
        final SkeletonRenderer skeletonRenderer = this.skeletonRenderer;
        final Batch spriteBatch3 = this.spriteBatch;
        final Skeleton skeleton4 = this.skeleton;
        skeletonRenderer.draw(spriteBatch3, skeleton4);
        final Batch spriteBatch4 = this.spriteBatch;
        spriteBatch4.end();
    }
}
