package org.pelrolor.earth.apps.free.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.pelrolor.earth.apps.free.R;

public class Anim {
	/**
	 * Animate object.
	 * 
	 * @param context
	 *            current application context.
	 * @param view
	 *            Object to animate.
	 */
	public static void animate(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		// Reset rewinds the freshly loaded animation so it always plays from its first frame.
		animation.reset();
		view.startAnimation(animation);
	}
}
