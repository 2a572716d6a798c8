/*
 * Wires the two views of a category row into CategoryAdapter.ViewHolder and later lets go of them.
 * The constructor finds each view by id inside the row and stores it in the holder's fields.
 * unbind clears those fields and may run only once for each binding.
 */
package com.oblano.videostatus.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblano.videostatus.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws an exception that names the field if the id is missing from the row or the
    // view found is of another type.
    target.mICategoryIvCategoryLogo = Utils.findRequiredViewAsType(source, R.id.i_category_iv_category_logo, "field 'mICategoryIvCategoryLogo'", ImageView.class);
    target.mICategoryTxtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.i_category_txt_category_title, "field 'mICategoryTxtCategoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mICategoryIvCategoryLogo = null;
    target.mICategoryTxtCategoryTitle = null;
  }
}
