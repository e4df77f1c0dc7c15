// Stand-in for Luban (top.zibin.luban), image compression: the filter under its obfuscated name (a(path) = compress this file?).
package top.zibin.luban;

public interface b_2 {
    boolean a(String path);
}
