/*
 * Declares a store used during backup import. importFile suspends and completes with a Boolean,
 * flushOutput suspends and may throw IOException, and the other members report counts, status, the
 * media list and the backup File.
 */
package app.transfer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import item.ItemViewModel;

public interface BackupFileStore {
    int getRemainingBytes();

    Object importFile(InputStream input, String path, String name, Continuation<? super Boolean> cont);

    int getSavedCount();

    List<ItemViewModel> getMediaList();

    int getDoneCount();

    void clearTemp();

    File getBackupFile();

    int getStatus();

    Object flushOutput(Continuation<? super Unit> cont) throws IOException;
}
