// Stand-in for Luban (top.zibin.luban), image compression: the readable filter (apply(path) = compress this file?).
package top.zibin.luban;

public interface CompressionPredicate extends b_2 {
    boolean apply(String path);

    @Override
    default boolean a(String path) {
        return apply(path);
    }
}
