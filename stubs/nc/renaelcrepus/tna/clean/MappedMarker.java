// Stand-in for kotlin-stdlib's KMappedMarker (renamed copy name): hands on to kotlin.jvm.internal.markers.KMappedMarker.
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MappedMarker extends KMappedMarker {
}
