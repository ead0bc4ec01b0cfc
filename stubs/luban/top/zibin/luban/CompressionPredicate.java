/*
 * Small replacement for Luban 1.1.x (top.zibin, not served by Maven Central), written from the app's callers:
 * decides whether a path is to be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
