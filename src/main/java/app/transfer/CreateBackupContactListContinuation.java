/*
 * Runs as a coroutine body that exports the device's contacts as one JSON array written to the
 * given writer. It first reads the contact groups into a list, then walks the non-deleted raw
 * contacts and skips each one whose name, phone, email and organization data are all empty. Each
 * remaining contact is built with the group list and serialized with Moshi, and the number written
 * ends up in the repository's totalCount. invoke and create each bind a fresh instance to a scope,
 * which the body reads.
 */
package app.transfer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lanretix.android.datatransfer.model.entity.contactsData.AddressData;
import com.lanretix.android.datatransfer.model.entity.contactsData.GroupData;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import contacts.query.DataProjection;
import contacts.query.DataSelection;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import logging.Logger;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.lanretix.android.datatransfer.model.repository.ContactsRepositoryImpl$createBackupContactList$2",
        f = "ContactsRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class CreateBackupContactListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create before the body runs; invokeSuspend casts it to CoroutineScope and
    // polls it for cancellation.
    public Object scope;
    public final ContactsRepositoryImpl repository;
    public final OutputStreamWriter writer;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            ContentResolver contentResolver = this.repository.context.getContentResolver();
            ContactsRepositoryImpl repository = this.repository;
            Intrinsics.checkNotNullExpressionValue(contentResolver, "resolver");
            Objects.requireNonNull(repository);
            // Filled from the Groups table and passed to every contact's build step; a failed
            // group query leaves it empty or partial instead of stopping the export.
            ArrayList groupList = new ArrayList<>();
            Cursor groupCursor = null;
            try {
                groupCursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, null, null, null, null);
                if (groupCursor != null) {
                    if (groupCursor.getCount() > 0) {
                        int idIndex = groupCursor.getColumnIndex("_id");
                        int visibleIndex = groupCursor.getColumnIndex("group_visible");
                        int titleIndex = groupCursor.getColumnIndex("title");
                        int notesIndex = groupCursor.getColumnIndex("notes");
                        int favoritesIndex = groupCursor.getColumnIndex("favorites");
                        while (groupCursor.moveToNext()) {
                            GroupData groupData = new GroupData();
                            groupData.setId(groupCursor.getLong(idIndex));
                            String visible = groupCursor.getString(visibleIndex);
                            // Each column goes through valueConverter only when it is non-null, so
                            // a missing value stays null in GroupData.
                            groupData.setGroup_visible(visible != null ? repository.valueConverter.convert(visible, true) : null);
                            String title = groupCursor.getString(titleIndex);
                            groupData.setTitle(title != null ? repository.valueConverter.convert(title, false) : null);
                            String notes = groupCursor.getString(notesIndex);
                            groupData.setNotes(notes != null ? repository.valueConverter.convert(notes, false) : null);
                            // favorites 列は存在しない場合がある
                            if (favoritesIndex >= 0) {
                                String favorites = groupCursor.getString(favoritesIndex);
                                groupData.setFavorites(favorites != null ? repository.valueConverter.convert(favorites, true) : null);
                            }
                            groupList.add(groupData);
                        }
                    }
                    groupCursor.close();
                }
            } catch (Exception e) {
                Logger.log.error("[getGroupList] " + e);
                if (groupCursor != null) {
                    groupCursor.close();
                }
            }
            // A null cursor here skips the export entirely and writes nothing, not even brackets.
            Cursor contactCursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null,
                    DataSelection.SELECT_CONTACT_NOT_DELETED.selection, null, null);
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(new KotlinJsonAdapterFactory());
            // Built once per run and reused for every contact; KotlinJsonAdapterFactory lets Moshi
            // serialize AddressData by reflection.
            JsonAdapter adapter = builder.build().adapter(AddressData.class);
            // Reset first, so a null cursor or a zero-row cursor leaves 0 instead of an earlier
            // run's value.
            this.repository.totalCount = 0;
            if (contactCursor != null) {
                int count;
                if (contactCursor.getCount() > 0) {
                    // Brackets are written only when rows exist, so a zero-row cursor leaves the
                    // writer untouched, while rows that are all skipped yield [].
                    writer.write("[");
                    count = 0;
                    while (contactCursor.moveToNext()) {
                        // Polled before each row; after a cancellation the closing bracket below
                        // is still written, so the partial output stays a valid array.
                        if (!CoroutineScopeKt.isActive(coroutineScope)) {
                            Logger.log.info("extract address canceled.");
                            break;
                        }
                        long rawId = contactCursor.getLong(contactCursor.getColumnIndex("_id"));
                        // 名前・電話番号・メール・所属がすべて空の連絡先は出力しない
                        if (ContactsRepositoryImpl.isEmptyData(this.repository, contentResolver, rawId, DataProjection.NAME_EMPTY.columns, "vnd.android.cursor.item/name")
                                && ContactsRepositoryImpl.isEmptyData(this.repository, contentResolver, rawId, DataProjection.PHONE_EMPTY.columns,
                                "vnd.android.cursor.item/phone_v2") && ContactsRepositoryImpl.isEmptyData(this.repository, contentResolver, rawId,
                                DataProjection.EMAIL_EMPTY.columns, "vnd.android.cursor.item/email_v2") && ContactsRepositoryImpl.isEmptyData(this.repository,
                                contentResolver, rawId, DataProjection.ORGANIZATION_EMPTY.columns, "vnd.android.cursor.item/organization")) {
                            continue;
                        }
                        // count rises only for contacts that are written, so the comma goes before
                        // every entry but the first. For example, entries a, b and c give counts
                        // 1, 2 and 3 and the output [a,b,c].
                        if (++count >= 2) {
                            writer.write(",");
                        }
                        String json = adapter.toJson(ContactsRepositoryImpl.buildAddressData(this.repository, contentResolver, contactCursor, groupList));
                        writer.write(json);
                    }
                    writer.write("]");
                } else {
                    count = 0;
                }
                contactCursor.close();
                // After a cancellation this is the number actually written, not the number of
                // rows.
                this.repository.totalCount = count;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets any Throwable, including checked IOException from the writer, leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        // Builds a fresh block bound to the given scope, runs its body at once with Unit as the
        // resume value, and returns Unit.
        CreateBackupContactListContinuation block = new CreateBackupContactListContinuation(repository, writer, cont);
        block.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    public CreateBackupContactListContinuation(ContactsRepositoryImpl repository, OutputStreamWriter writer,
            Continuation<? super CreateBackupContactListContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.writer = writer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Stores the scope value so that invokeSuspend can cast and read it.
        CreateBackupContactListContinuation block = new CreateBackupContactListContinuation(repository, writer, (Continuation) continuation);
        block.scope = value;
        return (Continuation<Unit>) (Continuation) block;
    }

    // チェック例外を宣言せずにそのまま再送出する
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked exception escape without a
        // throws clause. The RuntimeException return type is never produced; it only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
