/*
 * Immutable value holding a library name and a version string, both required to be non-null.
 * Equality, hashing and the text form are all derived from those two fields.
 */
package app.version;

import com.google.android.gms.internal.ads.p_2;

import java.util.Objects;

public final class LibraryVersionImpl extends LibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersion is compared through its getters, so this class can equal another
        // LibraryVersion implementation with the same name and version.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (!this.libraryName.equals(libraryVersion.getLibraryName()) || !this.version.equals(libraryVersion.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the constant 1000003; the int product wraps on overflow.
        // Equal objects share both strings, so they also share this hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return p_2.c(builder, this.version, "}");
    }

    @Override // app.version.LibraryVersion
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override // app.version.LibraryVersion
    public final String getVersion() {
        return this.version;
    }

    public LibraryVersionImpl(String libraryName, String version) {
        // The name is checked before the version, so when both are null the exception message
        // names libraryName.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }
}
