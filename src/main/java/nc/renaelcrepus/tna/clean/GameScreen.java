package nc.renaelcrepus.tna.clean;

import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.badlogic.gdx.math.Matrix4;

import nc.renaelcrepus.tna.clean.Animation.AttachmentTimeline;
import nc.renaelcrepus.tna.clean.Animation.BlendMode;
import nc.renaelcrepus.tna.clean.Animation.DrawOrderTimeline;
import nc.renaelcrepus.tna.clean.Animation.EventTimeline;
import nc.renaelcrepus.tna.clean.Animation.MixDirection;
import nc.renaelcrepus.tna.clean.Animation.RotateTimeline;
import nc.renaelcrepus.tna.clean.Animation.Timeline;
import nc.renaelcrepus.tna.clean.AnimationState.EventType;
import nc.renaelcrepus.tna.clean.AnimationState.TrackEntry;

public final class GameScreen extends AbstractLifecycle {

    public AnimationState animationState;
    public OrthoCamera camera;
    public SkeletonRenderer skeletonRenderer;
    public Batch spriteBatch;
    public ThemeHolder modelBatch;
    public Skeleton skeleton;
    public TextureAtlas atlas;
    public SkeletonLoader skeletonLoader;
    
    public GameScreen() {

    }
    
    @Override
    public void resize(final int width, final int height) {
        final float w = CollectionUtils.graphics.getWidth();
        final float h = CollectionUtils.graphics.getHeight();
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
        final float scale = metrics.density / 3F;

        camera = new OrthoCamera();
        spriteBatch = new PolygonSpriteBatch();
        skeletonRenderer = new SkeletonRenderer();

        boolean interrupt = true;
        skeletonRenderer.premultipliedAlpha = true;

        modelBatch = new ThemeHolder();

        atlas = new TextureAtlas(CollectionUtils.fileResolver.resolve(Preconditions.readFileToStringXor(new byte[]{}, new byte[]{})));

        skeletonLoader = new SkeletonLoader(atlas);

        if (scale == 0F) {
            throw new IllegalArgumentException("scale cannot be 0.");
        }

        skeletonLoader.scale = scale;

        final SkeletonData data = skeletonLoader.load(CollectionUtils.fileResolver.resolve(Preconditions.readFileToStringXor(new byte[]{}, new byte[]{})));
        skeleton = new Skeleton(data);

        final float cx = metrics.widthPixels / 2F;
        final float cy = metrics.heightPixels / 2F;
        skeleton.x = cx;
        skeleton.y = cy;

        final AnimationStateData animationTree = new AnimationStateData(data);
        final String fromName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final String toName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final Animation fromAnimation = animationTree.skeletonData.findAnimation(fromName);

        if (fromAnimation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", fromName));
        }

        final Animation toAnimation = animationTree.skeletonData.findAnimation(toName);
        if (toAnimation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", toName));
        }

        // Store a 0.2s mix for the pair in the mix-time table (cuckoo hashing with a stash).
        final AnimationStateData.Key key = new AnimationStateData.Key();
        key.from = fromAnimation;
        key.to = toAnimation;
        final ObjectFloatCuckooMap mixTimes = animationTree.animationToMixTime;
        final Object[] keyTable = mixTimes.keyTable;
        final int hashCode = key.hashCode();
        final int index1 = hashCode & mixTimes.mask;
        final Object key1 = keyTable[index1];
        put:
        {
            if (key.equals(key1)) {
                mixTimes.valueTable[index1] = 0.2F;
                break put;
            }
            final int index2 = mixTimes.hash2(hashCode);
            final Object key2 = keyTable[index2];
            if (key.equals(key2)) {
                mixTimes.valueTable[index2] = 0.2F;
                break put;
            }
            final int index3 = mixTimes.hash3(hashCode);
            final Object key3 = keyTable[index3];
            if (key.equals(key3)) {
                mixTimes.valueTable[index3] = 0.2F;
                break put;
            }
            for (int i = mixTimes.capacity, n = i + mixTimes.stashSize; i < n; i++) {
                if (key.equals(keyTable[i])) {
                    mixTimes.valueTable[i] = 0.2F;
                    break put;
                }
            }
            if (key1 == null) {
                keyTable[index1] = key;
                mixTimes.valueTable[index1] = 0.2F;
                if (mixTimes.size++ >= mixTimes.threshold) {
                    mixTimes.resize(mixTimes.capacity << 1);
                }
            } else if (key2 == null) {
                keyTable[index2] = key;
                mixTimes.valueTable[index2] = 0.2F;
                if (mixTimes.size++ >= mixTimes.threshold) {
                    mixTimes.resize(mixTimes.capacity << 1);
                }
            } else if (key3 != null) {
                mixTimes.push(key, 0.2F, index1, key1, index2, key2, index3, key3);
            } else {
                keyTable[index3] = key;
                mixTimes.valueTable[index3] = 0.2F;
                if (mixTimes.size++ >= mixTimes.threshold) {
                    mixTimes.resize(mixTimes.capacity << 1);
                }
            }
        }

        animationState = new AnimationState(animationTree);

        animationState.timeScale = 1F;

        // Start the animation on track 0, replacing whatever is playing there.
        final String animationName = Preconditions.readFileToStringXor(new byte[]{}, new byte[]{});
        final Animation animation = animationState.data.skeletonData.findAnimation(animationName);
        if (animation == null) {
            throw new IllegalArgumentException(StringBuilderUtils.newBuilderWith("Animation not found: ", animationName));
        }
        TrackEntry current = animationState.expandToIndex(0);
        if (current != null) {
            if (current.eventTime == -1F) {
                // The current entry was never applied: drop it in favour of the entry it mixes from.
                animationState.tracks.set(0, current.mixingFrom);
                animationState.eventQueue.objects.add(EventType.interrupt);
                animationState.eventQueue.objects.add(current);
                animationState.eventQueue.free(current);
                animationState.disposeTrack(current);
                current = current.mixingFrom;
                interrupt = false;
            } else {
                animationState.disposeTrack(current);
            }
        }
        final TrackEntry entry = animationState.trackEntryPool.obtain();
        entry.trackIndex = 0;
        entry.animation = animation;
        entry.loop = false;
        entry.hasMix = false;
        entry.eventThreshold = 0F;
        entry.attachmentThreshold = 0F;
        entry.drawOrderThreshold = 0F;
        entry.animationStart = 0F;
        entry.animationEnd = animation.duration;
        entry.previousTime = -1F;
        entry.time = -1F;
        entry.delay = 0F;
        entry.animationTime = 0F;
        entry.previousTrackTime = -1F;
        entry.eventTime = -1F;
        entry.trackEnd = Float.MAX_VALUE;
        entry.timeScale = 1F;
        entry.alpha = 1F;
        entry.interruptAlpha = 1F;
        entry.trackElapsed = 0F;
        float mixTime;
        if (current == null) {
            mixTime = 0F;
        } else {
            final AnimationStateData stateData = animationState.data;
            final Animation previousAnimation = current.animation;
            if (previousAnimation == null) {
                throw new IllegalArgumentException("from cannot be null.");
            }
            final AnimationStateData.Key tempKey = stateData.tempKey;
            tempKey.from = previousAnimation;
            tempKey.to = animation;
            mixTime = stateData.animationToMixTime.get(tempKey, 0F);
        }
        entry.mixTime = mixTime;
        animationState.setCurrent(0, entry, interrupt);
        animationState.eventQueue.drain();
    }

    @Override
    public void dispose() {

        final TextureAtlas atlas = this.atlas;
        for (final Texture page : atlas.textures) {
            final int h = page.glHandle;
            if (h == 0) {
                continue;
            }
            if (h != 0) {
                final GlWrapper gl = (GlWrapper)CollectionUtils.gl;
                gl.tempArray[0] = h;
                GLES20.glDeleteTextures(1, gl.tempArray, 0);
                page.glHandle = 0;
            }
            if (page.data.isManaged()) {
                if (Texture.managedTextures.get(CollectionUtils.textureKey) != null) {
                    Texture.managedTextures.get(CollectionUtils.textureKey).reload(page, true);
                }
            }
        }
        // Empty the texture set and shrink it to no capacity.
        final ObjectCuckooSet<Texture> textures = atlas.textures;
        final int capacity = textures.capacity;
        if (capacity <= 0) {
            if (textures.size != 0) {
                final Object[] keyTable = textures.keyTable;
                for (int i = capacity + textures.stashSize; i-- > 0; ) {
                    keyTable[i] = null;
                }
                textures.size = 0;
                textures.stashSize = 0;
            }
        } else {
            textures.size = 0;
            textures.resize(0);
        }
    }

    @Override
    public void render() {
        final AnimationState state = this.animationState;

        // AnimationState::update

        final float delta = CollectionUtils.graphics.getDeltaTime() * state.timeScale;

        Array<TrackEntry> tracks = state.tracks;

        for (int i = 0, n = tracks.size; i < n; i++) {
            TrackEntry current = tracks.get(i);
            if (current == null) {
                continue;
            }

            current.previousTime = current.time;
            current.previousTrackTime = current.eventTime;
            float currentDelta = delta * current.timeScale;
            if (current.delay > 0) {
                current.delay -= currentDelta;
                if (current.delay > 0) {
                    continue;
                }
                currentDelta = -current.delay;
                current.delay = 0;
            }
            TrackEntry next = current.next;
            if (next != null) {
                float nextTime = current.previousTrackTime - next.delay;
                if (nextTime >= 0) {
                    next.delay = 0;
                    next.animationTime = (current.timeScale == 0) ? 0 : (nextTime / current.timeScale + delta) * next.timeScale;
                    current.animationTime += currentDelta;
                    state.setCurrent(i, next, true);
                    while (next.mixingFrom != null) {
                        next.trackElapsed += delta;
                        next = next.mixingFrom;
                    }
                    continue;
                }
            } else if (current.previousTrackTime >= current.trackEnd && current.mixingFrom == null) {
                tracks.set(i, null);
                state.eventQueue.free(current);
                state.disposeTrack(current);
                continue;
            }
            if (current.mixingFrom != null && state.shouldTrackEnd(current, delta)) {
                TrackEntry from = current.mixingFrom;
                current.mixingFrom = null;
                if (from != null) {
                    from.mixingTo = null;
                }
                while (from != null) {
                    state.eventQueue.free(from);
                    from = from.mixingFrom;
                }
            }
            current.animationTime += currentDelta;
        }

        state.eventQueue.drain();

        // Clear the screen, then apply the animation state to the skeleton.

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glClearColor(0F, 0F, 0F, 0F);

        final AnimationState state2 = this.animationState;

        final Skeleton skeleton = this.skeleton;

        float alpha = 1F;
        MixDirection mixDirection = MixDirection.in;
        BlendMode blend = BlendMode.add;
        TrackEntry current = null;
        Array<Event> events = state2.events;

        if (state2.dirty) {
            // Recompute the timeline modes after the tracks changed.
            state2.dirty = false;
            state2.propertyIDs.reset(2048);
            for (int n2 = state2.tracks.size, i2 = 0; i2 < n2; ++i2) {
                TrackEntry currentB = state2.tracks.get(i2);
                if (currentB == null) {
                    continue;
                }
                while (true) {
                    final TrackEntry mixingFrom = currentB.mixingFrom;
                    if (mixingFrom == null) {
                        break;
                    }
                    currentB = mixingFrom;
                }
                do {
                    if (currentB.mixingTo != null && currentB.blend == BlendMode.add) {
                        continue;
                    }
                    final TrackEntry from = currentB.mixingTo;
                    final Array<Timeline> timelines = currentB.animation.timelines;
                    final int n3 = timelines.size;
                    final IntArray timelineMode = currentB.timelineModes;
                    if (n3 < 0) {
                        throw new IllegalArgumentException(StringBuilderUtils.newBuilderWithInt("newSize must be >= 0: ", n3));
                    }
                    if (n3 > timelineMode.items.length) {
                        final int[] newItems = new int[Math.max(8, n3)];
                        System.arraycopy(timelineMode.items, 0, newItems, 0, Math.min(timelineMode.size, newItems.length));
                        timelineMode.items = newItems;
                    }
                    timelineMode.size = n3;
                    final int[] timelineModes = timelineMode.items;
                    final Array<TrackEntry> trackSome = currentB.mixStates;
                    trackSome.clear();
                    final Object[] mixStateItems = trackSome.ensure(n3);
                    final IntCuckooSet propertyIDs = state2.propertyIDs;
                    if (from != null && from.hasMix) {
                        for (int i3 = 0; i3 < n3; ++i3) {
                            propertyIDs.addIfAbsent(timelines.items[i3].getPropertyId());
                            timelineModes[i3] = 2;
                        }
                    } else {
                        timelineLoop:
                        for (int i3 = 0; i3 < n3; ++i3) {
                            final Timeline timeline3 = timelines.items[i3];
                            final int id = timeline3.getPropertyId();
                            if (!propertyIDs.addIfAbsent(id)) {
                                timelineModes[i3] = 0;
                            } else if (from != null && !(timeline3 instanceof AttachmentTimeline) && !(timeline3 instanceof EventTimeline) && !(timeline3 instanceof DrawOrderTimeline) && state2.isDominated(from, id)) {
                                for (TrackEntry shouldFrom = from.mixingTo; shouldFrom != null; shouldFrom = shouldFrom.mixingTo) {
                                    if (!state2.isDominated(shouldFrom, id)) {
                                        if (shouldFrom.mixTime > 0) {
                                            timelineModes[i3] = 3;
                                            mixStateItems[i3] = shouldFrom;
                                            continue timelineLoop;
                                        }
                                        break;
                                    }
                                }
                                timelineModes[i3] = 2;
                            } else {
                                timelineModes[i3] = 1;
                            }
                        }
                    }
                } while ((currentB = currentB.mixingTo) != null);
            }
            state2.propertyIDs.reset(2048);
            for (int i4 = state2.tracks.size - 1; i4 >= 0; --i4) {
                for (TrackEntry currentC = state2.tracks.get(i4); currentC != null; currentC = currentC.mixingFrom) {
                    final Array<Timeline> timelines2 = currentC.animation.timelines;
                    final Object[] timelineItems = timelines2.items;
                    final int n4 = timelines2.size;
                    final int[] timelineModes2 = currentC.timelineModes.items;
                    final IntCuckooSet propertyIDs2 = state2.propertyIDs;
                    for (int i5 = 0; i5 < n4; ++i5) {
                        if (timelineItems[i5] instanceof AttachmentTimeline && !propertyIDs2.addIfAbsent(((AttachmentTimeline)timelineItems[i5]).slotIndex)) {
                            timelineModes2[i5] |= 0x4;
                        }
                    }
                }
            }
        }

        for (int n5 = state2.tracks.size, i6 = 0; i6 < n5; ++i6) {
            current = state2.tracks.get(i6);
            if (current == null) {
                continue;
            }
            if (current.delay > 0F) {
                continue;
            }
            blend = ((i6 == 0) ? BlendMode.first : current.blend);
            alpha = current.alpha;
            if (current.mixingFrom != null) {
                alpha *= state2.mixFor(current, skeleton, blend);
            } else if (current.animationTime >= current.trackEnd && current.next == null) {
                alpha = 0.0f;
            }
            final float animationLast = current.previousTime;
            final float animationTime2 = current.getAnimationTime();
            final Array<Timeline> animationTimelines = current.animation.timelines;
            final int animationTimelinesCount = animationTimelines.size;
            final Object[] animationTimelinesItems = animationTimelines.items;
            if ((i6 == 0 && alpha == 1.0f) || blend == BlendMode.add) {
                for (int n6 = 0, i7 = animationTimelinesCount; n6 < i7; ++n6) {
                    ((Timeline)animationTimelinesItems[n6]).apply(skeleton, animationLast, animationTime2, events, alpha, blend, mixDirection);
                }
            } else {
                final int[] modes = current.timelineModes.items;
                final boolean moreTimelines = current.mixPairs.size != (animationTimelinesCount << 1);
                if (moreTimelines) {
                    current.mixPairs.ensureCapacity(animationTimelinesCount << 1);
                }
                final float[] mixPairsItems = current.mixPairs.items;
                for (int n7 = 0, i8 = animationTimelinesCount; n7 < i8; ++n7) {
                    final Timeline timeline4 = (Timeline)animationTimelinesItems[n7];
                    final BlendMode timelineBlend = ((modes[n7] & 0x3) == 0x0) ? blend : BlendMode.setup;
                    if (timeline4 instanceof RotateTimeline) {
                        RotateTimeline rotateTimeline = (RotateTimeline)timeline4;
                        state2.applyRotate(rotateTimeline, skeleton, animationTime2, alpha, timelineBlend, mixPairsItems, n7 << 1, moreTimelines);
                    } else {
                        timeline4.apply(skeleton, animationLast, animationTime2, events, alpha, timelineBlend, mixDirection);
                    }
                }
            }
            state2.queueEvents(current, animationTime2);
            events.clear();
            current.time = animationTime2;
            current.eventTime = current.animationTime;
        }

        state2.eventQueue.drain();
        final Skeleton skeleton3 = this.skeleton;
        final Array<Bone> bones = skeleton3.bones;
        for (int n8 = 0, n9 = bones.size; n8 < n9; ++n8) {
            final Bone bone2 = bones.get(n8);
            bone2.lastWorldX = bone2.worldX;
            bone2.lastWorldY = bone2.worldY;
            bone2.lastRotation = bone2.rotation;
            bone2.lastScaleX = bone2.scaleX;
            bone2.lastScaleY = bone2.scaleY;
            bone2.lastShearX = bone2.shearX;
            bone2.lastShearY = bone2.shearY;
            bone2.active = true;
        }
        final Array<IkConstraint> ikConstraints = skeleton3.ikConstraints;
        for (int n10 = 0, n11 = ikConstraints.size; n10 < n11; ++n10) {
            final IkConstraint ikConstraint2 = ikConstraints.get(n10);
            ikConstraint2.apply();
        }
        OrthoCamera camera = this.camera;
        camera.update();
        final Batch spriteBatch = this.spriteBatch;
        spriteBatch.getTransformMatrix().ㅛ(this.camera.combined);
        final ThemeHolder modelBatch = this.modelBatch;
        final ModelCache cache = modelBatch.cache;
        final OrthoCamera camera2 = this.camera;
        final Matrix4 combined = camera2.combined;
        cache.camera.setProjection(combined);
        final Batch spriteBatch2 = this.spriteBatch;
        spriteBatch2.begin();
        final SkeletonRenderer skeletonRenderer = this.skeletonRenderer;
        final Batch spriteBatch3 = this.spriteBatch;
        final Skeleton skeleton4 = this.skeleton;
        skeletonRenderer.draw(spriteBatch3, skeleton4);
        final Batch spriteBatch4 = this.spriteBatch;
        spriteBatch4.end();
    }
}
