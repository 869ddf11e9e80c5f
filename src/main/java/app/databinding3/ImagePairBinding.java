/*
 * Exposes the two image views of the image pair layout as public fields and inflates that layout
 * into a binding. Unlike the panel bindings, both inflate methods take a parent and an attach
 * flag; the shorter one supplies the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.LayoutIds;

/**
 * This class holds all View references for a single layout
 */
public abstract class ImagePairBinding extends ViewDataBinding {

	public final ImageView leftImage;
	public final ImageView rightImage;

	protected ImagePairBinding(Object _bindingComponent, View _root,
														 int _localFieldCount,
														 ImageView leftImage,
														 ImageView rightImage) {
		super(_bindingComponent, _root, _localFieldCount);
		this.leftImage = leftImage;
		this.rightImage = rightImage;
	}

	public static ImagePairBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		// Falls back to DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ImagePairBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object component) {
		// root supplies the layout parameters; when attachToRoot is true the inflated view is also
		// added to it.
		return (ImagePairBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.imagePair,
						root, attachToRoot, component);
	}

}
