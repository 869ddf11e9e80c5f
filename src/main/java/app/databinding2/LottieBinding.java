/*
 * Holds references to the views of a small layout with a Lottie animation, a title, two icons, an
 * image and a divider. bind checks each required id in turn under the root and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it builds the binding with
 * the root stored both as the root layout and as container.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import resources.NotificationViewIds;

public final class LottieBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * Set by bind to the root view itself, so it is the same instance getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    /**
     * Declared as plain View, so bind accepts any view class under lottie_divider.
     */
    @NonNull
    public final View divider;

    private LottieBinding(@NonNull ConstraintLayout rootLayout,

                          @NonNull LottieAnimationView animation, @NonNull TextView title,

                          @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,

                          @NonNull ConstraintLayout container, @NonNull ImageView image,

                          @NonNull View divider) {

        this.rootLayout = rootLayout;

        this.animation = animation;

        this.title = title;

        this.firstIcon = firstIcon;

        this.secondIcon = secondIcon;

        this.container = container;

        this.image = image;

        this.divider = divider;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return rootLayout;

    }


    @NonNull

    public static LottieBinding bind(@NonNull View rootView) {

        // Keeps the id being tried, so the message after the block names the one that was missing.
        int id;

        missingId: {

            // Lookups run in a fixed order. The first id with no view decides the error message,
            // even if later ids are missing too.
            id = NotificationViewIds.lottie_animation;

            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);

            if (animation == null) {

                break missingId;

            }


            id = NotificationViewIds.lottie_title;

            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (title == null) {

                break missingId;

            }


            id = NotificationViewIds.lottie_icon_1;

            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (firstIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.lottie_icon_2;

            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (secondIcon == null) {

                break missingId;

            }


            // No lookup is done for the container: the root is cast directly, which throws
            // ClassCastException if it is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;


            id = NotificationViewIds.lottie_image;

            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (image == null) {

                break missingId;

            }


            id = NotificationViewIds.lottie_divider;

            View divider = ViewBindings.findChildViewById(rootView, id);

            if (divider == null) {

                break missingId;

            }


            // rootView is cast a second time here for the rootLayout argument. Both casts yield
            // the same object that container holds.
            return new LottieBinding((ConstraintLayout) rootView, animation, title,

                    firstIcon, secondIcon, container, image, divider);

        }

        // getResourceName converts the failing id into a name for the error text. The labeled
        // block is left only by this path or by the return above.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
