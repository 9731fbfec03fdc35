/*
 * Creates a library-version component when a component container asks for one, pairing the fixed
 * library name with a version string that the extractor derives from the container's Context.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final LibraryVersionComponent.VersionExtractor extractor;
    public final String name;

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Context is fetched on every create call, so the container must supply one; a null
        // version from the extractor makes the LibraryVersionImpl constructor throw
        // NullPointerException.
        return new LibraryVersionImpl(this.name, this.extractor.extract((Context) componentContainer.get(Context.class)));
    }

    public LibraryVersionFactory(String name, LibraryVersionComponent.VersionExtractor extractor) {
        this.name = name;
        this.extractor = extractor;
    }
}
