/*
 * Koin definition function that builds the SettingsViewModel from Context, NoticeRepository,
 * SignInRepository, InquiryRepository, SharedPreferences and MultipartParser, all resolved from
 * the same scope.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.MultipartParser;
import app.transfer.InquiryRepository;
import app.transfer.NoticeRepository;
import app.transfer.SignInRepository;
import app.viewmodel.SettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferManagerDefinition extends Lambda<SettingsViewModel> implements Function2<Scope, ParametersHolder, SettingsViewModel> {
    public static final TransferManagerDefinition INSTANCE = new TransferManagerDefinition();

    public TransferManagerDefinition() {
        super(2);
    }

    @Override
    public SettingsViewModel invoke(Scope receiver, ParametersHolder it) {
        // Context is resolved on its own line first, so a missing Context fails before any
        // repository lookup runs.
        Context context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);

        // The remaining lookups run left to right in constructor order. NoticeRepository,
        // SignInRepository and InquiryRepository are DataModule singletons, SharedPreferences
        // comes from StorageModule, and MultipartParser from PrimaryModule.
        return new SettingsViewModel(context, (NoticeRepository) receiver.get(Reflection.getOrCreateKotlinClass(NoticeRepository.class), null, null), (SignInRepository) receiver.get(Reflection.getOrCreateKotlinClass(SignInRepository.class), null, null), (InquiryRepository) receiver.get(Reflection.getOrCreateKotlinClass(InquiryRepository.class), null, null), (SharedPreferences) receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (MultipartParser) receiver.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null));
    }
}
