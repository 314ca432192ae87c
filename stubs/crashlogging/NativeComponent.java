// Stand-in for the crash reporter's native crash component, provided later by its NDK module;
// only the type is named by the first commit.
package crashlogging;

public interface NativeComponent {
}
