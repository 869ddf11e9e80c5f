/*
 * Looks up the views of a footer layout under a given root and holds them as final fields, for the
 * plain view-binding API rather than data binding. bind is the only way to create an instance: it
 * casts the root to ConstraintLayout, finds each required child by id in a fixed order, and either
 * builds the binding or fails on the first missing view with an exception that names it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.NotificationViewIds;

public final class FooterBinding implements ViewBinding {
  /**
   * Same object as layoutFooter; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  private FooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFooter,
      @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutBody,
      @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond,
      @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth,
      @NonNull View dividerTop,
      @NonNull View dividerBottom,
      @NonNull TextView labelFirst,
      @NonNull TextView labelSecond) {
    this.root = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is assigned before each search, after a break it
    // still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; only a
    // complete set of views reaches the return inside it.
    missingId: {
      // Throws ClassCastException if rootView is not a ConstraintLayout; the root itself serves as
      // layoutFooter rather than being searched for.
      ConstraintLayout layoutFooter = (ConstraintLayout) rootView;

      id = NotificationViewIds.layout_header;
      // findChildViewById returns null when no view with the id is found, and a null here is the
      // one case that leaves the block early.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = NotificationViewIds.layout_body;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = NotificationViewIds.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = NotificationViewIds.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = NotificationViewIds.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = NotificationViewIds.icon_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = NotificationViewIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = NotificationViewIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = NotificationViewIds.label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = NotificationViewIds.label_second;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      // All ten lookups succeeded; rootView is passed twice, once as the root and once, already
      // cast, as layoutFooter.
      return new FooterBinding((ConstraintLayout) rootView, layoutFooter, layoutHeader, layoutBody,
          iconFirst, iconSecond, iconThird, iconFourth, dividerTop, dividerBottom, labelFirst,
          labelSecond);
    }
    // For example, if icon_third is absent, id still holds NotificationViewIds.icon_third and the
    // message ends with that id's resource name as getResourceName reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
