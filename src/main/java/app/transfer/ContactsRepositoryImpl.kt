/*
 * Moves the address book in and out of a zip archive in the cache directory. For a deposit,
 * flushOutput opens the archive's single entry and lets CreateBackupContactListContinuation write
 * into it. getSavedCount counts the non-deleted, non-empty raw contacts. For a restore, importFile
 * parses the archive and reads the target account's signatures once. It then inserts each new
 * contact through insertContact and findOrCreateGroup. The BackupFileStore getters report
 * totalCount, doneCount and skippedCount, so they mean something only after the matching
 * flushOutput or importFile.
 */
package app.transfer

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import app.device.AppConfig
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.entity.contactsData.AddressData
import com.lanretix.android.datatransfer.model.entity.contactsData.EmailData
import com.lanretix.android.datatransfer.model.entity.contactsData.EventData
import com.lanretix.android.datatransfer.model.entity.contactsData.GroupData
import com.lanretix.android.datatransfer.model.entity.contactsData.ImsData
import com.lanretix.android.datatransfer.model.entity.contactsData.NicknameData
import com.lanretix.android.datatransfer.model.entity.contactsData.NotesData
import com.lanretix.android.datatransfer.model.entity.contactsData.OrganizationData
import com.lanretix.android.datatransfer.model.entity.contactsData.PhonesData
import com.lanretix.android.datatransfer.model.entity.contactsData.RelationsData
import com.lanretix.android.datatransfer.model.entity.contactsData.SipAddressData
import com.lanretix.android.datatransfer.model.entity.contactsData.StructuredNamesData
import com.lanretix.android.datatransfer.model.entity.contactsData.StructuredPostalData
import com.lanretix.android.datatransfer.model.entity.contactsData.WebsiteData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import contacts.query.DataProjection
import contacts.query.DataSelection
import item.ItemViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.io.InputStream
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The address book side of a transfer. Deposit: [flushOutput] writes every raw contact that is not
 * deleted and not empty as a JSON array of [AddressData] into the zip [backupFile] (one entry),
 * which uploadFile sends as file_data with file_count [getRemainingBytes]. Restore: [importFile]
 * unzips the downloaded file and inserts each contact into the chosen account, skipping those the
 * account already holds (same name, phones, e-mails and organisations).
 */
class ContactsRepositoryImpl(
    @JvmField val context: Context,
    private val stringUtils: AppConfig,
    private val networkUtils: MultipartParser
) : BackupFileStore {

    /** Cleans the values read from the contacts provider before they are written out. */
    @JvmField
    val valueConverter = ValueConverter()

    /** Contacts written by the last [flushOutput]. */
    @JvmField
    var totalCount = 0

    /** Contacts inserted by the last [importFile]. */
    private var doneCount = 0

    /** Contacts the last [importFile] skipped because the account already held them. */
    private var skippedCount = 0

    /**
     * The name is fixed, so each flushOutput overwrites the last archive and clearTemp deletes
     * that same file. A new File object is built on each access, always with the same path.
     */
    private val zipFile: File
        get() = File(context.cacheDir, BACKUP_FILE_NAME)

    /**
     * Example: with isFlag true, "5" gives "1", and "0" or a non-number such as "abc" gives "0".
     * With isFlag false, "abc" is returned unchanged.
     */
    class ValueConverter {
        /**
         * Flag columns (group_visible, favorites) become "1" or "0"; text is passed on as it is.
         */
        fun convert(value: String, isFlag: Boolean): String =
            if (isFlag) (if ((value.toIntOrNull() ?: 0) != 0) "1" else "0") else value
    }

    /**
     * Reports totalCount, so the value is a number of contacts; it is 0 after clearTemp.
     */
    override fun getRemainingBytes(): Int = totalCount

    /**
     * Counts raw contacts that SELECT_CONTACT_NOT_DELETED keeps and isEmptyContact does not
     * reject. No account filter is applied, so contacts of every account are counted.
     */
    override fun getSavedCount(): Int {
        val resolver = context.contentResolver
        var count = 0
        // A null cursor leaves the count at 0.
        resolver.query(
            ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
            DataSelection.SELECT_CONTACT_NOT_DELETED.selection, null, null
        )?.use {
            while (it.moveToNext()) {
                // isEmptyContact queries up to four times per contact and stops at the first kind
                // with text, so a contact with a name costs one extra query.
                if (!isEmptyContact(this, resolver, it.getLong(0))) count++
            }
        }
        return count
    }

    override fun getMediaList(): List<ItemViewModel> = emptyList()

    override fun getDoneCount(): Int = doneCount

    /**
     * Only the archive and totalCount are reset. importFile resets doneCount and skippedCount
     * itself at its start.
     */
    override fun clearTemp() {
        zipFile.delete()
        totalCount = 0
    }

    override fun getBackupFile(): File = zipFile

    /**
     * The number of contacts skipped by the last importFile, or 0 before any import.
     */
    override fun getStatus(): Int = skippedCount

    /**
     * Runs on the IO dispatcher because it writes a file and queries the provider. If writing
     * throws, use still closes the archive and the file stream, the exception reaches the caller,
     * and the partial archive stays on disk.
     */
    override suspend fun flushOutput() {
        withContext(Dispatchers.IO) {
            ZipOutputStream(zipFile.outputStream()).use { zip ->
                zip.putNextEntry(ZipEntry(BACKUP_ENTRY_NAME))
                // The writer is never closed: closing it would close the zip stream before
                // closeEntry and before the use block runs.
                val writer = OutputStreamWriter(zip, Charsets.UTF_8)
                createBackupContactList(writer)
                // OutputStreamWriter buffers encoded characters. Flushing before closeEntry puts
                // the last of them into the entry; otherwise the JSON would end early.
                writer.flush()
                zip.closeEntry()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun createBackupContactList(writer: OutputStreamWriter) {
        // The JSON array is written by CreateBackupContactListContinuation, which gets this
        // repository and the writer and runs as the withContext block on the IO dispatcher.
        withContext(
            Dispatchers.IO,
            CreateBackupContactListContinuation(this, writer, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * path and name carry the target account's type and name. Empty strings become null, and the
     * inserts and the group lookup treat null as the account with null type and name. Any
     * exception is logged and gives false, and the counters then hold the progress made so far.
     */
    override suspend fun importFile(input: InputStream, path: String?, name: String?): Boolean =
        withContext(Dispatchers.IO) {
            // The counters are reset for each call, so getDoneCount and getStatus describe only
            // this import.
            doneCount = 0
            skippedCount = 0
            try {
                var text = ""
                // Each entry's text replaces the previous one, so only the last entry's JSON is
                // used. An archive with no entries leaves text empty; the import then adds nothing
                // and returns true.
                ZipInputStream(input).use { zip ->
                    while (zip.nextEntry != null) {
                        // readBytes stops at the end of the current entry, because ZipInputStream
                        // reports end of data at each entry boundary.
                        text = zip.readBytes().toString(Charsets.UTF_8)
                    }
                }
                // A new reflective Moshi adapter is built on every call. A null result gives an
                // empty list, while malformed JSON throws into the catch and the method returns
                // false.
                val list = if (text.isEmpty()) emptyList() else
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter<List<AddressData>>(Types.newParameterizedType(List::class.java, AddressData::class.java))
                        .fromJson(text) ?: emptyList()
                val accountType = path?.takeIf { it.isNotEmpty() }
                val accountName = name?.takeIf { it.isNotEmpty() }
                val resolver = context.contentResolver
                // The signatures are read once, before any insert, so contacts added by this loop
                // are not compared with each other. Two identical contacts in one backup are both
                // inserted.
                val existing = existingSignatures(resolver, accountType, accountName)
                for (address in list) {
                    // Example: a backup contact with given name "A", family name "B" and phones
                    // "2" and "1" has the signature "A|B|||#1,2##". A contact in the target
                    // account with the same name parts, no e-mail or company, and phones "1" and
                    // "2" in any order matches it, so the backup contact is skipped.
                    if (existing.contains(signatureOf(address))) {
                        skippedCount++
                        continue
                    }
                    // Each contact goes in its own batch, so a failing contact ends the loop but
                    // keeps the contacts inserted before it.
                    insertContact(resolver, address, accountType, accountName)
                    doneCount++
                }
                true
            } catch (e: Exception) {
                Logger.e("[importFile] ${e.stackTraceToString()}")
                false
            }
        }

    /**
     * Builds one applyBatch. Operation 0 inserts the raw contact into the given account, and every
     * later operation is a data row attached to it. A null send_to_voice_mail or starred falls
     * back to "0".
     */
    private fun insertContact(resolver: ContentResolver, address: AddressData, accountType: String?, accountName: String?) {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                .withValue(ContactsContract.RawContacts.CUSTOM_RINGTONE, address.custom_ringtone)
                .withValue(ContactsContract.RawContacts.SEND_TO_VOICEMAIL, address.send_to_voice_mail ?: "0")
                .withValue(ContactsContract.RawContacts.STARRED, address.starred ?: "0")
                .build()
        )
        // withValueBackReference fills raw_contact_id with the id produced by operation 0, because
        // that id is not known before applyBatch runs. type and label go to data2 and data3, the
        // TYPE and LABEL columns of the CommonDataKinds used here, and are left unset when null.
        // The named values are written even when null.
        fun row(mimeType: String, type: String?, label: String?, vararg values: Pair<String, String?>) {
            val op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
            if (type != null) op.withValue("data2", type)
            if (label != null) op.withValue("data3", label)
            values.forEach { op.withValue(it.first, it.second) }
            ops.add(op.build())
        }
        // Every name row of the backup is inserted, although the duplicate check reads only the
        // first one.
        address.structurednames?.forEach {
            row(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, null, null,
                CommonDataKinds.StructuredName.GIVEN_NAME to it.given_name,
                CommonDataKinds.StructuredName.FAMILY_NAME to it.family_name,
                CommonDataKinds.StructuredName.PREFIX to it.prefix,
                CommonDataKinds.StructuredName.MIDDLE_NAME to it.middle_name,
                CommonDataKinds.StructuredName.SUFFIX to it.suffix,
                CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME to it.phonetic_given_name,
                CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME to it.phonetic_middle_name,
                CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME to it.phonetic_family_name)
        }
        address.phones?.forEach {
            row(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Phone.NUMBER to it.number,
                CommonDataKinds.Phone.NORMALIZED_NUMBER to it.normalized_number)
        }
        address.emails?.forEach {
            row(CommonDataKinds.Email.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Email.ADDRESS to it.address,
                CommonDataKinds.Email.DISPLAY_NAME to it.display_name)
        }
        address.events?.forEach {
            row(CommonDataKinds.Event.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Event.START_DATE to it.start_date)
        }
        address.ims?.forEach {
            row(CommonDataKinds.Im.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Im.DATA to it.data,
                CommonDataKinds.Im.PROTOCOL to it.protocol,
                CommonDataKinds.Im.CUSTOM_PROTOCOL to it.custom_protocol)
        }
        address.nicknames?.forEach {
            row(CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Nickname.NAME to it.name)
        }
        address.notes?.forEach {
            row(CommonDataKinds.Note.CONTENT_ITEM_TYPE, null, null, CommonDataKinds.Note.NOTE to it.note)
        }
        address.organizations?.forEach {
            row(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Organization.COMPANY to it.company,
                CommonDataKinds.Organization.TITLE to it.title,
                CommonDataKinds.Organization.DEPARTMENT to it.department,
                CommonDataKinds.Organization.JOB_DESCRIPTION to it.job_description,
                CommonDataKinds.Organization.SYMBOL to it.symbol,
                CommonDataKinds.Organization.PHONETIC_NAME to it.phonetic_name,
                CommonDataKinds.Organization.OFFICE_LOCATION to it.office_location,
                CommonDataKinds.Organization.PHONETIC_NAME_STYLE to it.phonetic_name_style)
        }
        address.relations?.forEach {
            row(CommonDataKinds.Relation.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Relation.NAME to it.name)
        }
        address.sipaddresses?.forEach {
            row(CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.SipAddress.SIP_ADDRESS to it.sip_address)
        }
        address.structuredpostals?.forEach {
            row(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS to it.formatted_address,
                CommonDataKinds.StructuredPostal.STREET to it.street,
                CommonDataKinds.StructuredPostal.POBOX to it.pobox,
                CommonDataKinds.StructuredPostal.NEIGHBORHOOD to it.neighborhood,
                CommonDataKinds.StructuredPostal.CITY to it.city,
                CommonDataKinds.StructuredPostal.REGION to it.region,
                CommonDataKinds.StructuredPostal.POSTCODE to it.postcode,
                CommonDataKinds.StructuredPostal.COUNTRY to it.country)
        }
        address.websites?.forEach {
            row(CommonDataKinds.Website.CONTENT_ITEM_TYPE, it.type, it.label,
                CommonDataKinds.Website.URL to it.url)
        }
        // Groups without a title are skipped. findOrCreateGroup runs at once, outside the batch,
        // so a group it creates stays even if applyBatch fails later.
        address.groups?.forEach { group ->
            val title = group.title ?: return@forEach
            row(CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, null, null,
                CommonDataKinds.GroupMembership.GROUP_ROW_ID to findOrCreateGroup(resolver, group, title, accountType, accountName).toString())
        }
        // A failure surfaces as OperationApplicationException or RemoteException, which importFile
        // catches.
        resolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }

    /**
     * Finds a non-deleted group with this title in the target account and returns the value of the
     * projection's first column. Otherwise it inserts a new group and returns the id parsed from
     * the new row's URI.
     */
    private fun findOrCreateGroup(resolver: ContentResolver, group: GroupData, title: String, accountType: String?, accountName: String?): Long {
        // A null value can't be bound, so the local (null) account is matched with IS NULL.
        val account = listOf("account_type" to accountType, "account_name" to accountName)
        // Example: with a null account type and account name "n", the selection ends in "title=?
        // AND account_type IS NULL AND account_name=?" and the arguments are [title, "n"].
        // mapNotNull drops exactly the values that became IS NULL, which keeps the arguments
        // aligned with the placeholders.
        resolver.query(
            ContactsContract.Groups.CONTENT_URI, DataProjection.RESTORE_GROUP_SEARCH_PROJECTION.columns,
            "${DataSelection.SELECT_GROUP_NOT_DELETED.selection} AND title=?" +
                account.joinToString("") { (column, value) -> if (value == null) " AND $column IS NULL" else " AND $column=?" },
            (listOf(title) + account.mapNotNull { it.second }).toTypedArray(), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = android.content.ContentValues().apply {
            put(ContactsContract.Groups.TITLE, title)
            put(ContactsContract.Groups.NOTES, group.notes)
            // A group is visible unless the backup says otherwise. FAVORITES is set only when the
            // backup has it, leaving the provider's default in place.
            put(ContactsContract.Groups.GROUP_VISIBLE, group.group_visible ?: "1")
            group.favorites?.let { put(ContactsContract.Groups.FAVORITES, it) }
            put(ContactsContract.Groups.ACCOUNT_TYPE, accountType)
            put(ContactsContract.Groups.ACCOUNT_NAME, accountName)
        }
        // The insert returns a URI ending in the new row's id. A null URI or a non-numeric last
        // segment gives -1.
        return resolver.insert(ContactsContract.Groups.CONTENT_URI, values)?.lastPathSegment?.toLongOrNull() ?: -1L
    }

    /** Name, phones, e-mails and organisations of a backed-up contact, as the MATCH queries read them. */
    private fun signatureOf(address: AddressData): String {
        // Only the first name row counts: given, family, prefix, middle and suffix joined by "|",
        // with null as empty. Phonetic names are left out.
        val name = address.structurednames?.firstOrNull()?.let {
            listOf(it.given_name, it.family_name, it.prefix, it.middle_name, it.suffix).joinToString("|") { v -> v ?: "" }
        } ?: ""
        // Sorting makes the order of numbers, addresses and companies irrelevant, and null values
        // are dropped.
        val phones = address.phones?.mapNotNull { it.number }?.sorted()?.joinToString(",") ?: ""
        val emails = address.emails?.mapNotNull { it.address }?.sorted()?.joinToString(",") ?: ""
        val organizations = address.organizations?.mapNotNull { it.company }?.sorted()?.joinToString(",") ?: ""
        return listOf(name, phones, emails, organizations).joinToString("#")
    }

    /** The signatures of the contacts already held by the target account. */
    private fun existingSignatures(resolver: ContentResolver, accountType: String?, accountName: String?): Set<String> {
        // Every map is keyed by raw contact id, so the data rows of one raw contact join into one
        // signature.
        val names = HashMap<Long, String>()
        val phones = HashMap<Long, MutableList<String>>()
        val emails = HashMap<Long, MutableList<String>>()
        val organizations = HashMap<Long, MutableList<String>>()
        // Each query reads every row of the mime type on the device and keeps the target account's
        // rows in memory. null equals null here, so contacts of the null account match a null
        // target.
        fun read(projection: DataProjection, mimeType: String, onRow: (Long, Cursor) -> Unit) {
            resolver.query(ContactsContract.Data.CONTENT_URI, projection.columns, "mimetype=?", arrayOf(mimeType), null)?.use {
                while (it.moveToNext()) {
                    // The MATCH projections start with raw_contact_id, account_name, account_type.
                    if (it.getString(1) == accountName && it.getString(2) == accountType) onRow(it.getLong(0), it)
                }
            }
        }
        // When a raw contact has several name rows, the last one read wins.
        read(DataProjection.MATCH_NAME_PROJECTION, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) { id, c ->
            // data2 given, data3 family, data4 prefix, data5 middle, data6 suffix (columns 4 to 8)
            names[id] = listOf(4, 5, 6, 7, 8).joinToString("|") { c.getString(it) ?: "" }
        }
        // Null values are skipped, like mapNotNull in signatureOf, so both sides drop them the
        // same way.
        read(DataProjection.MATCH_PHONE_PROJECTION, CommonDataKinds.Phone.CONTENT_ITEM_TYPE) { id, c ->
            c.getString(3)?.let { phones.getOrPut(id) { mutableListOf() }.add(it) }
        }
        read(DataProjection.MATCH_EMAIL_PROJECTION, CommonDataKinds.Email.CONTENT_ITEM_TYPE) { id, c ->
            c.getString(3)?.let { emails.getOrPut(id) { mutableListOf() }.add(it) }
        }
        read(DataProjection.MATCH_ORGANIZATION_PROJECTION, CommonDataKinds.Organization.CONTENT_ITEM_TYPE) { id, c ->
            c.getString(3)?.let { organizations.getOrPut(id) { mutableListOf() }.add(it) }
        }
        // Any raw contact with at least one of the four kinds gets a signature. A missing kind
        // adds "", as in signatureOf, so both sides keep the same four-field layout.
        val ids = names.keys + phones.keys + emails.keys + organizations.keys
        // Example: a raw contact whose only data is phone "1" gives "#1##". A backup contact with
        // no name rows and the same phone gives the same string and is skipped.
        return ids.map { id ->
            listOf(
                names[id] ?: "",
                phones[id]?.sorted()?.joinToString(",") ?: "",
                emails[id]?.sorted()?.joinToString(",") ?: "",
                organizations[id]?.sorted()?.joinToString(",") ?: ""
            ).joinToString("#")
        }.toSet()
    }

    companion object {
        /**
         * importFile does not check entry names; it reads whatever entries the archive holds.
         */
        private const val BACKUP_FILE_NAME = "address.zip"
        private const val BACKUP_ENTRY_NAME = "address.json"

        /**
         * A contact is empty only when none of its name, phone, e-mail or organisation rows has
         * text, and && stops at the first kind that has some. Notes, events and the other kinds
         * never make a contact non-empty.
         */
        private fun isEmptyContact(repository: ContactsRepositoryImpl, resolver: ContentResolver, rawId: Long): Boolean =
            isEmptyData(repository, resolver, rawId, DataProjection.NAME_EMPTY.columns, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) &&
                isEmptyData(repository, resolver, rawId, DataProjection.PHONE_EMPTY.columns, CommonDataKinds.Phone.CONTENT_ITEM_TYPE) &&
                isEmptyData(repository, resolver, rawId, DataProjection.EMAIL_EMPTY.columns, CommonDataKinds.Email.CONTENT_ITEM_TYPE) &&
                isEmptyData(repository, resolver, rawId, DataProjection.ORGANIZATION_EMPTY.columns, CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        /**
         * True when the raw contact has no row of [mimeType] with text in any [projection] column.
         */
        @JvmStatic
        fun isEmptyData(repository: ContactsRepositoryImpl, resolver: ContentResolver, rawId: Long, projection: Array<String>, mimeType: String): Boolean {
            // The raw id and mime type are bound as arguments; a null cursor counts as empty.
            resolver.query(
                ContactsContract.Data.CONTENT_URI, projection,
                "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?", arrayOf(rawId.toString(), mimeType), null
            )?.use {
                while (it.moveToNext()) {
                    for (i in projection.indices) {
                        // isEmpty treats null and "" as empty but a single space as text, so a
                        // name of one space makes the contact non-empty.
                        if (!repository.stringUtils.isEmpty(it.getString(i))) return false
                    }
                }
            }
            return true
        }

        /** One raw contact (the cursor's current RawContacts row) with all its data rows. */
        @JvmStatic
        fun buildAddressData(repository: ContactsRepositoryImpl, resolver: ContentResolver, cursor: Cursor, groupList: ArrayList<*>): AddressData {
            // getColumnIndexOrThrow fails when _ID is absent, whereas column() below gives null
            // for a missing column.
            val rawId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID))
            fun column(name: String) = cursor.getColumnIndex(name).takeIf { it >= 0 }?.let { cursor.getString(it) }
            // Runs one query of all Data columns per kind, with rawId as the only argument, so
            // each DataSelection used here takes exactly one placeholder. The null projection lets
            // text() find any column by name. Thirteen queries are made per contact.
            fun <T> rows(selection: DataSelection, build: (Cursor) -> T): List<T> {
                val list = ArrayList<T>()
                resolver.query(ContactsContract.Data.CONTENT_URI, null, selection.selection, arrayOf(rawId.toString()), null)?.use {
                    while (it.moveToNext()) list.add(build(it))
                }
                return list
            }
            // Works like column() but on the data cursor: a column the row lacks gives null.
            fun Cursor.text(name: String): String? = getColumnIndex(name).takeIf { it >= 0 }?.let { getString(it) }
            // Group row ids of the contact's memberships; a value that is not a number becomes
            // null.
            val groupIds = rows(DataSelection.GROUP_MEMBERSHIP) { it.text(CommonDataKinds.GroupMembership.GROUP_ROW_ID)?.toLongOrNull() }
            // A kind with no rows gives an empty list, not null. groups keeps only the GroupData
            // entries of groupList whose id is among the memberships.
            return AddressData(
                _id = rawId,
                custom_ringtone = column(ContactsContract.RawContacts.CUSTOM_RINGTONE),
                send_to_voice_mail = column(ContactsContract.RawContacts.SEND_TO_VOICEMAIL),
                starred = column(ContactsContract.RawContacts.STARRED),
                emails = rows(DataSelection.EMAIL) { EmailData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Email.ADDRESS), it.text(CommonDataKinds.Email.DISPLAY_NAME)) },
                events = rows(DataSelection.EVENT) { EventData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Event.START_DATE)) },
                groups = groupList.filterIsInstance<GroupData>().filter { groupIds.contains(it.id) },
                ims = rows(DataSelection.IM) { ImsData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Im.DATA), it.text(CommonDataKinds.Im.PROTOCOL), it.text(CommonDataKinds.Im.CUSTOM_PROTOCOL)) },
                nicknames = rows(DataSelection.NICKNAME) { NicknameData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Nickname.NAME)) },
                notes = rows(DataSelection.NOTE) { NotesData(null, null, it.text(CommonDataKinds.Note.NOTE)) },
                organizations = rows(DataSelection.ORGANIZATION) {
                    // Arguments are positional, so they must follow OrganizationData's constructor
                    // order; type and label come from data2 and data3.
                    OrganizationData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Organization.COMPANY), it.text(CommonDataKinds.Organization.TITLE),
                        it.text(CommonDataKinds.Organization.DEPARTMENT), it.text(CommonDataKinds.Organization.JOB_DESCRIPTION), it.text(CommonDataKinds.Organization.SYMBOL),
                        it.text(CommonDataKinds.Organization.PHONETIC_NAME), it.text(CommonDataKinds.Organization.OFFICE_LOCATION), it.text(CommonDataKinds.Organization.PHONETIC_NAME_STYLE))
                },
                phones = rows(DataSelection.PHONE) { PhonesData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Phone.NUMBER), it.text(CommonDataKinds.Phone.NORMALIZED_NUMBER)) },
                relations = rows(DataSelection.RELATION) { RelationsData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Relation.NAME)) },
                sipaddresses = rows(DataSelection.SIP) { SipAddressData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.SipAddress.SIP_ADDRESS)) },
                structurednames = rows(DataSelection.STRUCTURE_NAME) {
                    // Name rows get a null type and label. The parts are passed family, middle,
                    // given, then the phonetic ones, prefix and suffix, so only the constructor's
                    // parameter order decides which property each value lands in.
                    StructuredNamesData(null, null, it.text(CommonDataKinds.StructuredName.FAMILY_NAME), it.text(CommonDataKinds.StructuredName.MIDDLE_NAME),
                        it.text(CommonDataKinds.StructuredName.GIVEN_NAME), it.text(CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME),
                        it.text(CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME), it.text(CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME),
                        it.text(CommonDataKinds.StructuredName.PREFIX), it.text(CommonDataKinds.StructuredName.SUFFIX))
                },
                structuredpostals = rows(DataSelection.STRUCTURE_POSTAL) {
                    // Postal rows keep type and label plus eight address parts, in the same order
                    // insertContact writes them back.
                    StructuredPostalData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS), it.text(CommonDataKinds.StructuredPostal.STREET),
                        it.text(CommonDataKinds.StructuredPostal.POBOX), it.text(CommonDataKinds.StructuredPostal.NEIGHBORHOOD), it.text(CommonDataKinds.StructuredPostal.CITY),
                        it.text(CommonDataKinds.StructuredPostal.REGION), it.text(CommonDataKinds.StructuredPostal.POSTCODE), it.text(CommonDataKinds.StructuredPostal.COUNTRY))
                },
                websites = rows(DataSelection.WEBSITE) { WebsiteData(it.text("data2"), it.text("data3"), it.text(CommonDataKinds.Website.URL)) }
            )
        }
    }
}
