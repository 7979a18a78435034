package nc.renaelcrepus.tna.clean;

/** Marker held by SecurityService while it serves scans (it only checks that one exists). */
public final class VirusScanner {
}
