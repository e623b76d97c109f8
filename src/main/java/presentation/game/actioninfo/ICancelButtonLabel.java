package presentation.game.actioninfo;

import core.BBLabel;

/**
 * Implemented by clickable text labels that cancel an action. Each label keeps its own highlighted
 * and enabled flags.
 */
public interface ICancelButtonLabel {
	// These 'label' classes are used to handle mouse clicks and hovers over text

	ActionButtonLabel.Cancellation getCancellation();

	boolean isHighlighted();

	boolean isEnabled();

	void setEnabled(boolean isEnabled);

	void setHighlighted(boolean isHighlighted);

	BBLabel getLabel();
}
