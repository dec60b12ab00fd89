/*
 * Draws a row of page dots in which one is white and the others gray. setPointNum rebuilds the row
 * with the given number of dots and marks the first. selectPoint grays every dot, then whitens the
 * one at the index. points and pointCount are rebuilt together, so the list and the count always
 * match.
 */
package com.android.dxyy.tab4.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class WhitePointView extends BaseView {
   @BindView(R.id.pointContainer)
   LinearLayout pointContainer;


   private List<PointItemView> points = new ArrayList<>();

   /**
    * Equals points.size() after setPointNum; selectPoint uses it as the upper bound.
    */
   private int pointCount;


   public WhitePointView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);

      initUI(R.layout.page_point_layout);
   }


   public void selectPoint(int index) {
      // The index must be from 0 to pointCount-1; values at or above pointCount change nothing.
      if (index < pointCount) {
         // Every dot is reset first, so exactly one stays white.
         for (PointItemView item : points) {
            item.pointImage.setImageResource(R.drawable.point_gray);
         }

         PointItemView pointItemView = points.get(index);
         pointItemView.pointImage.setImageResource(R.drawable.point_white);
      }
   }


   public void setPointNum(int pointNum) {
      // The container and the list are cleared together, so old dots never stay behind after a
      // rebuild.
      pointContainer.removeAllViews();
      points.clear();
      pointCount = pointNum;

      this.setVisibility(VISIBLE);

      for (int i = 0; i < pointNum; i++) {
         PointItemView point = new PointItemView(mContext);
         pointContainer.addView(point);
         points.add(point);
      }

      // With pointNum 0 this does nothing, since 0 < 0 is false, yet the empty row is still made
      // visible above.
      selectPoint(0);
   }


   /**
    * One dot; its image is looked up by id instead of being bound.
    */
   public class PointItemView extends BaseView {

      public ImageView pointImage;

      public PointItemView(Context context) {
         super(context);

         this.initUI(R.layout.white_point_item_layout);
         pointImage = (ImageView) this.findViewById(R.id.pointImage);
      }

   }
}
