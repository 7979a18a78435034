/*
 * Groups layout widgets into a chain for one orientation and measures how long that chain's parent
 * comes out when solved. Widgets are added without duplicates. measure loads the first widget's
 * parent and every widget into an EquationSystem, adds chain constraints when the parent has
 * chains in that orientation, minimizes, and returns the parent's span. A chain with a target id
 * is folded into that target by resolveMerge, and a chain with no widgets drops itself from the
 * list.
 */
package nc.renaelcrepus.tna.clean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConstraintChain {
	public ArrayList<LayoutWidget> widgets = new ArrayList<>();
	public ArrayList<ChainMeasure> measures = null;
	/**
	 * toString reads 0 as horizontal, 1 as vertical and 2 as both; mergeInto and measure test only
	 * for 0, so any other value takes the vertical path.
	 */
	public int orientation = 0;
	public int chainId = -1;
	public int targetChainId = -1;
	/**
	 * Shared by every chain and only incremented, so each new chain takes the next id; the third
	 * chain created gets 2.
	 */
	public static int idCounter = 0;
	public String toString() {
		String result
				= ((orientation == 0)
				? "Horizontal"
				: ((orientation == 1)
				? "Vertical"
				: ((orientation == 2)
				? "Both"
				: "Unknown"))) + " [" + chainId + "] <";
		for(LayoutWidget widget : widgets) {
			result += " " + widget.debugName;
		}
		result += " >";
		return result;
	}

	/**
	 * Adds every widget to the target (addWidget skips ones it already holds), points each
	 * widget's chain id for the given orientation at the target, and records the target id; this
	 * chain keeps its own list.
	 */
	public void mergeInto(int orientation, ConstraintChain chain) {
		for(LayoutWidget widget : widgets){

			chain.addWidget(widget);
			if(orientation == 0){
				widget.horizontalChainId = chain.chainId;
			}else{
				widget.verticalChainId = chain.chainId;
			}
		}
		targetChainId = chain.chainId;
	}

	public ConstraintChain(int orientation) {
		this.chainId = idCounter++;
		this.orientation = orientation;
	}

	public boolean addWidget(LayoutWidget widget) {
		if(widgets.contains(widget)) {
			return false;
		}
		widgets.add(widget);
		return true;
	}

	public class ChainMeasure {

		public ChainMeasure(LayoutWidget widget, EquationSystem system, int orientation) {
			new WeakReference<>(widget);
			system.getValueOf(widget.left);
			system.getValueOf(widget.top);
			system.getValueOf(widget.right);
			system.getValueOf(widget.bottom);
			system.getValueOf(widget.baseline);
		}
	}

	public int measure(EquationSystem metrics, int orientation) {
		int sizeChain = 0;

		final int size = widgets.size();
		if (size == 0) {
			return 0;
		}

		final ArrayList<LayoutWidget> children = widgets;
		final WidgetContainer parent = (WidgetContainer) children.get(0).parent;

		metrics.reset();

		parent.addToSolver(metrics, false);

		for (int i = 0; i < children.size(); i++) {
			LayoutWidget last = children.get(i);
			last.addToSolver(metrics, false);
		}

		// Chain constraints are added only when the parent records chains in the requested
		// orientation, so orientation 2 adds none.
		if (orientation == 0 && parent.horizontalChainCount > 0) {
			ChainSupport.Resolver.applyChainConstraints(parent, metrics, children, 0);
		}
		if (orientation == 1 && parent.verticalChainCount > 0) {
			ChainSupport.Resolver.applyChainConstraints(parent, metrics, children, 1);
		}

		// A failed minimize is only printed, so the values read below may come from an unsolved
		// system.
		try {
			metrics.minimize();
		} catch (Exception e) {
			e.printStackTrace();
		}

		measures = new ArrayList<ChainMeasure>();

		for (int i = 0; i < children.size(); i++) {
			final LayoutWidget last = children.get(i);
			ChainMeasure measure = new ChainMeasure(last, metrics, orientation);
			measures.add(measure);
		}

		// The result is the parent's solved span, not a sum over the widgets; a left of 0 and a
		// right of 320 gives 320.
		int len;
		if (orientation == 0) {
			final int start = metrics.getValueOf(parent.left);
			final int end = metrics.getValueOf(parent.right);
			len = end - start;
		} else {
			final int start = metrics.getValueOf(parent.top);
			final int end = metrics.getValueOf(parent.bottom);
			len = end - start;
		}
		metrics.reset();

		sizeChain = len;

		return sizeChain;
	}

	/**
	 * Merges only when a target is set and the chain has widgets; an empty chain instead removes
	 * itself, so callers looping over chains by index must allow for the list shrinking.
	 */
	public void resolveMerge(ArrayList<ConstraintChain> chains) {
		int count = widgets.size();
		if(targetChainId != -1 && count > 0) {
			for(int i = 0;i < chains.size();i++) {
				ConstraintChain chain = chains.get(i);
				if(targetChainId == chain.chainId) {
					mergeInto(orientation,  chain);
				}
			}
		}

		if(count == 0) {
			chains.remove(this);
		}
	}

}
