// R8's name for kotlin.jvm.internal.Intrinsics (kotlin-stdlib), with its members under the R8 letters that
// the decompiled files call: f checkNotNullParameter, e checkNotNullExpressionValue, c checkNotNull,
// a areEqual, k throwUninitializedPropertyAccessException. Each delegates to kotlin's own Intrinsics; it
// keeps several hundred call lines as the first commit wrote them, within the project's line limit.
package j.k.b;

public class Intrinsics {

    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void c(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void k(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
