// The decompiler's second name (f_2) for R8's kotlin.jvm.internal.Intrinsics: the same members, see Intrinsics.
package j.k.b;

public final class f_2 extends Intrinsics {
}
