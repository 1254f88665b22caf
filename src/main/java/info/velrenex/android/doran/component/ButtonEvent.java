package info.velrenex.android.doran.component;

/**
 * Receives the presses of a dialog's buttons. actionType 1: pressed and released on the button.
 */
public interface ButtonEvent {
	void action(int id, int actionType);
}
