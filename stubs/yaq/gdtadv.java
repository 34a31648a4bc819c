// Stand-in for the GDT ad SDK's method-body dispatcher (outside code, a runtime whose bodies are
// not in the tree). Like a library that holds nothing, it answers each call with its type's
// default: null, false, 0, or nothing.
package yaq;

public class gdtadv {
    public static Object getobjresult(int id, int isStatic, Object... args) {
        return null;
    }

    public static void getVresult(int id, int isStatic, Object... args) {
    }

    public static boolean getZresult(int id, int isStatic, Object... args) {
        return false;
    }

    public static int getIresult(int id, int isStatic, Object... args) {
        return 0;
    }
}
