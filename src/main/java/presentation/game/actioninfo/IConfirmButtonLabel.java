package presentation.game.actioninfo;

import core.BBLabel;

/**
 * Implemented by clickable text labels that confirm an action. Each label keeps its own
 * highlighted and enabled flags.
 */
public interface IConfirmButtonLabel {
	// These 'label' classes are used to handle mouse clicks and hovers over text

	ActionButtonLabel.Confirmation getConfirmation();

	boolean isHighlighted();

	boolean isEnabled();

	void setEnabled(boolean isEnabled);

	void setHighlighted(boolean isHighlighted);

	BBLabel getLabel();
}
