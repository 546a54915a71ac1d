// Stand-in for top.zibin.luban.CompressionPredicate: decides per path whether Luban compresses a file.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
