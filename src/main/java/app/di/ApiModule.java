/*
 * Fills a Koin module with the network layer: one Retrofit definition, nine Retrofit service
 * interfaces, the Moshi JSON instance and the OkHttpClient. Each definition pairs a type key with
 * a creator object. The creators for InquiryApi, ServerStatusApi, SessionApi and StatusApi resolve
 * Retrofit from the scope and call create on it, so they depend on the Retrofit definition
 * registered here. Every definition except Retrofit goes through Configurator.createAndConfigure,
 * and it is queued as an eager instance when the module was declared createdAtStart.
 */
package app.di;

import app.util.Configurator;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import org.koin.core.definition.BeanDefinition;
import com.lanretix.android.datatransfer.model.api.FileApi;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import com.lanretix.android.datatransfer.model.api.MediaApi;
import com.lanretix.android.datatransfer.model.api.ModelInfoApi;
import com.lanretix.android.datatransfer.model.api.NoticeListApi;
import com.lanretix.android.datatransfer.model.api.ServerStatusApi;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import com.lanretix.android.datatransfer.model.api.StatusApi;
import com.lanretix.android.datatransfer.model.api.VersionInfoApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import com.squareup.moshi.Moshi;
import org.koin.core.registry.ScopeRegistry;

public final class ApiModule extends Lambda implements Function1 {
    /**
     * Single shared instance of this module body; it holds no fields.
     */
    public static final ApiModule INSTANCE = new ApiModule();

    public ApiModule() {
        // Arity 1: Koin calls invoke with the Module being declared.
        super(1);
    }

    /**
     * Registers twelve definitions on the given module and returns Unit.INSTANCE, the value a
     * Kotlin Function1 that returns Unit must yield.
     */
    @Override
    public final Object invoke(Object obj) {
        Module moduleDeclaration = (Module) obj;
        Intrinsics.checkParameterIsNotNull(moduleDeclaration, "$this$module");
        // Retrofit is keyed at the root scope qualifier with no name qualifier,
        // AuCloudRetrofitProvider as creator, kind Factory and no secondary types. Unlike the
        // other definitions, it is not passed to Configurator.
        BeanDefinition requestSource = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Retrofit.class), null, AuCloudRetrofitProvider.INSTANCE, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        // Indexed directly under its primary type and never added to the eager list, whatever the
        // createdAtStart flag says. The SingleInstanceFactory keeps the first instance it builds
        // and hands that same instance to later lookups.
        moduleDeclaration.indexPrimaryType(new SingleInstanceFactory(requestSource));
        // The same pattern repeats for each type below: a Singleton definition keyed by the class
        // is given to Configurator.createAndConfigure with this module, and the returned factory
        // is kept for the eager check.
        SingleInstanceFactory fileApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FileApi.class), null, FileApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        // get_createdAtStart reads the module's createdAtStart flag. When it is true, the factory
        // joins getEagerInstances, so Koin builds it at application start instead of on first
        // lookup, and all of its dependencies must resolve at that point.
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(fileApiTarget);
        }
        SingleInstanceFactory mediaApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MediaApi.class), null, MediaApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(mediaApiTarget);
        }
        SingleInstanceFactory serverStatusApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServerStatusApi.class), null, ServerStatusApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(serverStatusApiTarget);
        }
        SingleInstanceFactory sessionApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionApi.class), null, SessionApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(sessionApiTarget);
        }
        SingleInstanceFactory statusApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatusApi.class), null, StatusApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(statusApiTarget);
        }
        SingleInstanceFactory inquiryApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InquiryApi.class), null, InquiryApiDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(inquiryApiTarget);
        }
        // Moshi's creator is WebClientDefinition, which adds KotlinJsonAdapterFactory to the
        // builder.
        SingleInstanceFactory webClientTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Moshi.class), null, WebClientDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(webClientTarget);
        }
        // NetworkClientDefinition builds this OkHttpClient with a logging interceptor and
        // 10-second connect, read and write timeouts.
        SingleInstanceFactory networkClientTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, NetworkClientDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(networkClientTarget);
        }
        // ModelInfoApi, NoticeListApi and VersionInfoApi follow the same singleton-and-eager-check
        // pattern, each with its own provider object as creator.
        SingleInstanceFactory modelInfoApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ModelInfoApi.class), null, ModelInfoApiProvider.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(modelInfoApiTarget);
        }
        SingleInstanceFactory noticeListApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NoticeListApi.class), null, NoticeListApiProvider.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(noticeListApiTarget);
        }
        SingleInstanceFactory versionInfoApiTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VersionInfoApi.class), null, VersionInfoApiProvider.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(versionInfoApiTarget);
        }
        return Unit.INSTANCE;
    }
}
