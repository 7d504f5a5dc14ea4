/*
 * Shows a short toast with a custom layout that carries the given message across the top of the
 * screen.
 */
package com.valronix.allail.wayn.login;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valronix.allail.wayn.R;

public class CustomToast {

	public void showToast(Context context, View parentLayout, String msg) {
		LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// If parentLayout has no toast_root view, the root is null and inflate returns the new
		// layout; otherwise the layout is attached to that view and that view is returned.
		View toastLayout = inflater.inflate
				(R.layout.custom_toast,
						parentLayout.findViewById(R.id.toast_root));
		TextView text = toastLayout.findViewById(R.id.toast_error);
		text.setText(msg);
		Toast toast = new Toast(context);
		// FILL_HORIZONTAL with TOP and zero offsets stretches the toast to full width at the top
		// edge.
		toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastLayout);
		toast.show();
	}

}
