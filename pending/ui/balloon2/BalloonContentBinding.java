/*
 * Binds the balloon content layout: a FrameLayout root plus five required children, which are the
 * image, the rounded container, the text frame, the vector text and the arrow frame. inflate
 * creates the layout and hands it to bind, which looks up each child by ID and throws if any is
 * absent, so every public field of a built binding is non-null.
 */
package ui.balloon2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import ui.balloon.LayoutIds;
import ui.balloon.ViewIds;

public final class BalloonContentBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    /**
     * Holds the same object as the root that getRoot returns.
     */
    public final FrameLayout contentFrame;
    public final ImageView imageView;
    public final RadiusLayout radiusLayout;
    public final FrameLayout textFrame;
    public final VectorTextView vectorTextView;
    public final FrameLayout arrowFrame;

    private BalloonContentBinding(FrameLayout root,
            FrameLayout contentFrame,
            ImageView imageView,
            RadiusLayout radiusLayout,
            FrameLayout textFrame,
            VectorTextView vectorTextView,
            FrameLayout arrowFrame) {
        this.rootLayout = root;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.radiusLayout = radiusLayout;
        this.textFrame = textFrame;
        this.vectorTextView = vectorTextView;
        this.arrowFrame = arrowFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup runs only after the previous one succeeds, and viewId is updated before each
     * lookup, so on failure it holds the first missing ID. For example, if the image is found but
     * the radius layout is not, viewId is ViewIds.radiusLayout and the exception names that
     * resource.
     */
    public static BalloonContentBinding bind(View view) {
        FrameLayout root = (FrameLayout) view;
        int viewId = ViewIds.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = ViewIds.radiusLayout;
            RadiusLayout radiusLayout = ViewBindings.findChildViewById(view, viewId);
            if (radiusLayout != null) {
                viewId = ViewIds.textFrame;
                FrameLayout textFrame = ViewBindings.findChildViewById(view, viewId);
                if (textFrame != null) {
                    viewId = ViewIds.vectorTextView;
                    VectorTextView vectorTextView = ViewBindings.findChildViewById(view, viewId);
                    if (vectorTextView != null) {
                        viewId = ViewIds.arrowFrame;
                        FrameLayout arrowFrame = ViewBindings.findChildViewById(view, viewId);
                        if (arrowFrame != null) {
                            return new BalloonContentBinding(root, root, imageView, radiusLayout, textFrame,
                                    vectorTextView, arrowFrame);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BalloonContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = LayoutIds.balloonContent;
        // Inflating with attachToRoot false makes inflate return the layout itself rather than the
        // parent, which bind needs as its root. Attachment is then done by hand, so parent must be
        // non-null when attachToRoot is true.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }
}
