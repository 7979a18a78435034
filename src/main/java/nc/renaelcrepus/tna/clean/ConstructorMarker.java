package nc.renaelcrepus.tna.clean;

/** Kotlin's DefaultConstructorMarker under another name: the unused last parameter of synthetic constructors. */
public final class ConstructorMarker {
}
