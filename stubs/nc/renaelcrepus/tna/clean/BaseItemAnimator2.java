// Stand-in for androidx recyclerview's SimpleItemAnimator as the FlexibleAdapter animator copy extends it (renamed copy missing): the served class, with ItemAnimator's durations and the change-animation flag as the fields the copy reads.
package nc.renaelcrepus.tna.clean;

import androidx.recyclerview.widget.SimpleItemAnimator;

public abstract class BaseItemAnimator2 extends SimpleItemAnimator {
    public boolean supportsChangeAnimations = true;
    public long mAddDuration = 120;
    public long mRemoveDuration = 120;
    public long mMoveDuration = 250;
    public long mChangeDuration = 250;

    @Override
    public boolean getSupportsChangeAnimations() {
        return supportsChangeAnimations;
    }

    @Override
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
        super.setSupportsChangeAnimations(supportsChangeAnimations);
    }

    @Override
    public long getAddDuration() {
        return mAddDuration;
    }

    @Override
    public void setAddDuration(long addDuration) {
        mAddDuration = addDuration;
    }

    @Override
    public long getRemoveDuration() {
        return mRemoveDuration;
    }

    @Override
    public void setRemoveDuration(long removeDuration) {
        mRemoveDuration = removeDuration;
    }

    @Override
    public long getMoveDuration() {
        return mMoveDuration;
    }

    @Override
    public void setMoveDuration(long moveDuration) {
        mMoveDuration = moveDuration;
    }

    @Override
    public long getChangeDuration() {
        return mChangeDuration;
    }

    @Override
    public void setChangeDuration(long changeDuration) {
        mChangeDuration = changeDuration;
    }
}
