// Stand-in for a shrunk helper class that no served appcompat carries under this name: the binding
// classes call a_2.a("", value) to turn a bound value into its text (string concatenation).
package androidx.appcompat.view;

public final class a_2 {
    private a_2() {
    }

    public static String a(String prefix, Object value) {
        return prefix + value;
    }
}
