/*
 * Forwards a dialog cancel according to mode: modes 0, 1 and 2 cast target to PickerDialog and
 * call handleCancel with its pendingCancel, while any other mode casts it to a DialogFragment. A
 * target of the wrong type throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

	public final Object target;
	public final int mode;

	public DialogCancelListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (mode) {
			case 0:
				var dialogInstance0 = (PickerDialog) this.target;
				PickerDialog.handleCancel(dialogInstance0, dialogInstance0.pendingCancel);
				break;
			case 1:
				var dialogInstance1 = (PickerDialog) this.target;
				PickerDialog.handleCancel(dialogInstance1, dialogInstance1.pendingCancel);
				break;
			case 2:
				var dialogInstance2 = (PickerDialog) this.target;
				PickerDialog.handleCancel(dialogInstance2, dialogInstance2.pendingCancel);
				break;
			default:
				androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) this.target;
				// The cancel is dropped when the fragment has no dialog.
				if (fragment.mDialog != null) {
					fragment.onCancel(fragment.mDialog);
				}
		}
	}
}
