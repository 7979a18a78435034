package nc.renaelcrepus.tna.clean;

public interface Marker {
}
