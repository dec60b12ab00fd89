/*
 * Generic final subclass of m_2 with four static factories, h, i, j and k. Each factory builds a
 * fresh instance and returns the result of one chained inherited call. h passes a resource id to
 * e, i and j pass a transition factory to f and g, and k calls b with no argument.
 */
package com.bumptech.glide;

import androidx.annotation.NonNull;

public final class a_2<TranscodeType> extends m_2<a_2<TranscodeType>, TranscodeType> {
  @NonNull
  public static <TranscodeType> a_2<TranscodeType> h(int resourceId) {
    return new a_2<TranscodeType>().e(resourceId);
  }

  @NonNull
  public static <TranscodeType> a_2<TranscodeType> i(
      @NonNull com.bumptech.glide.request.transition.g_2<? super TranscodeType> transitionFactory) {
    return new a_2<TranscodeType>().f(transitionFactory);
  }

  @NonNull
  public static <TranscodeType> a_2<TranscodeType> j(
      @NonNull com.bumptech.glide.request.transition.j_2.a_2 transitionFactory) {
    return new a_2<TranscodeType>().g(transitionFactory);
  }

  @NonNull
  public static <TranscodeType> a_2<TranscodeType> k() {
    return new a_2<TranscodeType>().b();
  }
}
