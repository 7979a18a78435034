/*
 * Runnable that asks its LockPatternView to animate the cell at the view's centre (half its width
 * and half its height) with 192, the stored state, and null for the other two arguments.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.applock.view.LockPatternView;

public class LockViewRunnable implements Runnable{
    public final LockPatternView.PatternAnimationState listener;
    public final LockPatternView view;
    public LockViewRunnable(LockPatternView view,LockPatternView.PatternAnimationState listener){
        this.view = view;
        this.listener = listener;
    }

    @Override public void run(){
        view.animateCell(view.viewWidth/2,view.viewHeight/2,192,null,listener,null);
    }
}
