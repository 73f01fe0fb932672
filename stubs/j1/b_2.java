package j1;

import java.io.IOException;

/**
 * Stand-in for an outside native-loader delegate interface (j1.b_2), implemented by
 * com.facebook.soloader.x_2: a() the loader's source version, b(name) a library's path,
 * c(name, flags) loads a library.
 */
public interface b_2 {
    int a();

    String b(String libName) throws IOException;

    boolean c(String libName, int flags);
}
