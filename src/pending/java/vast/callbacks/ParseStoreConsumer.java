/*
 * Serves two unrelated roles, depending on which interface method is called. As a
 * SQLiteEventStore.a_2, apply ignores kind and treats first as the store and second as a
 * TransportContext. It loads up to a capped number of events from the given database, starting
 * with the context's own priority. It then reads their name and value rows from event_metadata and
 * rebuilds each matching event with that metadata. As a NonNullConsumer, accept treats both fields
 * as lists and passes them, with the ParseResult, to a parser helper chosen by kind.
 */
package vast.callbacks;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import eventstore.MetadataCollector;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class ParseStoreConsumer implements NonNullConsumer, SQLiteEventStore.a_2 {
    /**
     * Read only by accept. apply behaves the same for every kind.
     */
    public final int kind;
    /**
     * Its type depends on the role: a SQLiteEventStore for apply, a List for accept. An instance
     * built for one role fails with ClassCastException if used in the other.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The value from f.c() is passed here as a count and reused below as the total cap. The
        // returned list is extended with addAll and changed with set, so it must be mutable.
        List events = sQLiteEventStore.f(sQLiteDatabase, transportContext, sQLiteEventStore.f.c());
        // Fill the remaining batch space with events of the other priorities
        for (Priority priority : Priority.values()) {
            // Skips the context's own priority, whose events were already loaded above, so that
            // query is not repeated.
            if (priority != transportContext.getPriority()) {
                // Recomputed on every pass because events grows. For example, a cap of 100 with 70
                // loaded leaves 30 for the next priority. If all 30 arrive, the following pass
                // sees 0 and stops.
                int remaining = sQLiteEventStore.f.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                // withPriority gives a context that matches the original except for priority, so
                // the same destination is queried at another priority.
                events.addAll(sQLiteEventStore.f(sQLiteDatabase, transportContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list. For example, ids 4, 7 and 9 give "event_id IN
        // (4,7,9)". The comma is left out after the last id.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            stringBuilder.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        // The loop below reads hashMap as event id mapped to a Set of entries. Whatever
        // SQLiteEventStore.h and MetadataCollector store must have that shape.
        SQLiteEventStore.h(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new MetadataCollector(hashMap));
        // Attach the loaded metadata to the matching events
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events that have no metadata rows keep their original object.
            if (hashMap.containsKey(persistedEvent.getId())) {
                EventInternal.Builder builder = persistedEvent.getEvent().toBuilder();
                for (SQLiteEventStore.b_2 metadata : (Set<SQLiteEventStore.b_2>) hashMap.get(persistedEvent.getId())) {
                    // Each stored entry adds its a and b values to the rebuilt event as a metadata
                    // pair.
                    builder.addMetadata(metadata.a, metadata.b);
                }
                // Setting through the iterator puts the rebuilt event in the same position, so the
                // loading order is kept. Unlike a direct set on the list, this needs no second
                // index.
                listIterator.set(PersistedEvent.create(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
            }
        }
        // The same list object that the first query returned, now extended and with metadata
        // attached.
        return events;
    }

    /**
     * Field roles depend on use: (store, context) for apply, or (first list, second list) for
     * accept.
     */
    public ParseStoreConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch passes first, second and the ParseResult in that order. Kind 2 and every
        // other value go to VideoClicksParser.d.
        switch (this.kind) {
            case 0:
                CompanionParser.j((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 1:
                IconParser.c((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.d((List) this.first, (List) this.second, (ParseResult) obj);
                return;
        }
    }
}
