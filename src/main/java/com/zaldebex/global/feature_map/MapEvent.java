/*
 * Defines two MapEvent values, each a single shared instance because its constructor is private,
 * so events compare by identity.
 */
package com.zaldebex.global.feature_map;

public interface MapEvent {
  final class MapEventFirst implements MapEvent {
    public static final MapEventFirst instance = new MapEventFirst();

    private MapEventFirst() {
    }
  }

  final class MapEventSecond implements MapEvent {
    public static final MapEventSecond instance = new MapEventSecond();

    private MapEventSecond() {
    }
  }
}
