/*
 * Defines three MapState values as singletons: private constructors leave exactly one instance of
 * each, so a state can be matched by identity or instanceof.
 */
package com.zaldebex.global.feature_map;

public interface MapState {
  final class MapStateFirst implements MapState {
    public static final MapStateFirst instance = new MapStateFirst();

    private MapStateFirst() {
    }
  }

  final class MapStateSecond implements MapState {
    public static final MapStateSecond instance = new MapStateSecond();

    private MapStateSecond() {
    }
  }

  final class MapStateThird implements MapState {
    public static final MapStateThird instance = new MapStateThird();

    private MapStateThird() {
    }
  }
}
