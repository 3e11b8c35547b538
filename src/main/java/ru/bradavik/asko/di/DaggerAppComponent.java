/*
 * Builds the app's object graph and injects it into the App object and its activities and
 * fragments. Builder collects the modules, and build() checks the two required ones. The private
 * constructor then runs initialize, which assigns one provider field per binding, followed by
 * initialize2, which creates one members injector per screen from those fields. Every inject
 * method only forwards its target to the matching stored injector. The wiring code itself calls no
 * get(), so bound objects are created when an injector or another provider asks for them. Cached
 * providers hold the state that screens of one component share.
 */
package ru.bradavik.asko.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.bradavik.asko.App;
import ru.bradavik.asko.AppMembersInjector;
import ru.bradavik.asko.BrandConfig;
import ru.bradavik.asko.SingletonProvider;
import ru.bradavik.asko.data.network.ApiClientFactory;
import ru.bradavik.asko.data.network.FileDownloader;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.data.network.config.FilterRequest;
import ru.bradavik.asko.data.storage.StorIoRepository;
import ru.bradavik.asko.domain.AppSchedulers;
import ru.bradavik.asko.domain.CarDataDispatcher;
import ru.bradavik.asko.domain.DefaultStrings;
import ru.bradavik.asko.domain.ScreenshotInteractor;
import ru.bradavik.asko.inspection.AgreementInteractor;
import ru.bradavik.asko.inspection.AuthPresenter;
import ru.bradavik.asko.inspection.CaptureResultPresenter;
import ru.bradavik.asko.inspection.ConnectivityInteractor;
import ru.bradavik.asko.inspection.ContactReader;
import ru.bradavik.asko.inspection.DeviceStatus;
import ru.bradavik.asko.inspection.FeedbackInteractor;
import ru.bradavik.asko.inspection.FileSendingPresenter;
import ru.bradavik.asko.inspection.FilterDataLoader;
import ru.bradavik.asko.inspection.GalleryFileManager;
import ru.bradavik.asko.inspection.ImageBoundsCalculator;
import ru.bradavik.asko.inspection.InspectionFeatureInteractor;
import ru.bradavik.asko.inspection.InspectionInteractor;
import ru.bradavik.asko.inspection.InspectionInteractor2;
import ru.bradavik.asko.inspection.InspectionLoadingRelay;
import ru.bradavik.asko.inspection.InspectionProcessNetworkRepository;
import ru.bradavik.asko.inspection.InspectionProcessQueryInteractor;
import ru.bradavik.asko.inspection.InspectionRepository;
import ru.bradavik.asko.inspection.InspectionRepository2;
import ru.bradavik.asko.inspection.InspectionSearchUseCase;
import ru.bradavik.asko.inspection.InspectionSender;
import ru.bradavik.asko.inspection.InstallReferrerInteractor;
import ru.bradavik.asko.inspection.LanguageStore;
import ru.bradavik.asko.inspection.LocalInspectionInteractor;
import ru.bradavik.asko.inspection.LocalizedStrings;
import ru.bradavik.asko.inspection.LocationSource;
import ru.bradavik.asko.inspection.LogPresenter;
import ru.bradavik.asko.inspection.LoginFlags;
import ru.bradavik.asko.inspection.MetricsReporter;
import ru.bradavik.asko.inspection.NewInspectionInteractor;
import ru.bradavik.asko.inspection.OfflineSyncPresenter;
import ru.bradavik.asko.inspection.PermissionsRequester;
import ru.bradavik.asko.inspection.PhoneValidator;
import ru.bradavik.asko.inspection.PushTopicManager;
import ru.bradavik.asko.inspection.QuickPayoutInteractor;
import ru.bradavik.asko.inspection.RateUsInteractor;
import ru.bradavik.asko.inspection.RepositorySettingsInteractor;
import ru.bradavik.asko.inspection.SberIdInteractor;
import ru.bradavik.asko.inspection.SearchVariantsInteractor;
import ru.bradavik.asko.inspection.SensorMonitor;
import ru.bradavik.asko.inspection.SettingsInteractor;
import ru.bradavik.asko.inspection.UnsentDataStore;
import ru.bradavik.asko.inspection.query.factory.QueryProvider;
import ru.bradavik.asko.inspection.query.factory.UploadPresenterFactory;
import ru.bradavik.asko.inspection2.CompanyRepository;
import ru.bradavik.asko.inspection2.FormRepository;
import ru.bradavik.asko.inspection2.InspectionProcessRepository;
import ru.bradavik.asko.inspection2.InspectionQueryRepository;
import ru.bradavik.asko.inspection2.InspectionSearchDao;
import ru.bradavik.asko.inspection2.InsureTypeDao;
import ru.bradavik.asko.inspection2.NetworkQueryRepository;
import ru.bradavik.asko.inspection2.NoDeleteWarningRepository;
import ru.bradavik.asko.inspection2.ProcessStepDao;
import ru.bradavik.asko.inspection2.SearchVariantRepository;
import ru.bradavik.asko.inspection2.ServiceFeatureRepository;
import ru.bradavik.asko.inspection2.ServiceRepository;
import ru.bradavik.asko.inspection2.StatusRepository;
import ru.bradavik.asko.model.InspectionRequestModel;
import ru.bradavik.asko.model.SberAuthModel;
import ru.bradavik.asko.model.SystemInfoModel;
import ru.bradavik.asko.preferences.AppPreferences;
import ru.bradavik.asko.preferences.DeviceInfoProvider;
import ru.bradavik.asko.preferences.PreferencesManager;
import ru.bradavik.asko.presentation.di.InspectionDataSender;
import ru.bradavik.asko.presentation.di.InteractorSelector;
import ru.bradavik.asko.presentation.di.PresenterFactory;
import ru.bradavik.asko.presentation.di.ViewModelFactory;
import ru.bradavik.asko.presenter.AgreementPresenter;
import ru.bradavik.asko.presenter.AuthorizationPresenter;
import ru.bradavik.asko.presenter.CameraPresenter;
import ru.bradavik.asko.presenter.ContractPresenter;
import ru.bradavik.asko.presenter.DynamicFieldPresenter;
import ru.bradavik.asko.presenter.DynamicFieldPresenter2;
import ru.bradavik.asko.presenter.DynamicFormPresenter;
import ru.bradavik.asko.presenter.FeedbackPresenter;
import ru.bradavik.asko.presenter.FieldSelectionPresenter;
import ru.bradavik.asko.presenter.FilterPresenter;
import ru.bradavik.asko.presenter.GroupFieldsPresenter;
import ru.bradavik.asko.presenter.InspectionAgreementPresenter;
import ru.bradavik.asko.presenter.InspectionDetailPresenter;
import ru.bradavik.asko.presenter.InspectionFormPresenter;
import ru.bradavik.asko.presenter.InspectionListPresenter;
import ru.bradavik.asko.presenter.InspectionListPresenter2;
import ru.bradavik.asko.presenter.InspectionPresenter;
import ru.bradavik.asko.presenter.InspectionProcessPresenter;
import ru.bradavik.asko.presenter.InspectionSendPresenter;
import ru.bradavik.asko.presenter.InspectionStepsPresenter;
import ru.bradavik.asko.presenter.InspectionsPresenter;
import ru.bradavik.asko.presenter.InstructionResultPresenter;
import ru.bradavik.asko.presenter.InsuredFormPresenter;
import ru.bradavik.asko.presenter.ItemListPresenter2;
import ru.bradavik.asko.presenter.LanguagePresenter;
import ru.bradavik.asko.presenter.LocationPresenter;
import ru.bradavik.asko.presenter.LoginPresenter;
import ru.bradavik.asko.presenter.LoginPresenter2;
import ru.bradavik.asko.presenter.LoginPresenter3;
import ru.bradavik.asko.presenter.MediaFilePresenter;
import ru.bradavik.asko.presenter.NewInspectionPresenter;
import ru.bradavik.asko.presenter.InspectionPresenter2;
import ru.bradavik.asko.presenter.NewInspectionPresenter2;
import ru.bradavik.asko.presenter.NewInspectionPresenter3;
import ru.bradavik.asko.presenter.NewInspectionPresenter4;
import ru.bradavik.asko.presenter.PasswordResetPresenter;
import ru.bradavik.asko.presenter.ProcessInspectionPresenter;
import ru.bradavik.asko.presenter.ProcessListPresenter;
import ru.bradavik.asko.presenter.ProcessPresenter;
import ru.bradavik.asko.presenter.ProcessStepsPresenter;
import ru.bradavik.asko.presenter.QuickPayoutPresenter;
import ru.bradavik.asko.presenter.QuickPayoutPresenter2;
import ru.bradavik.asko.presenter.RegistrationPresenter;
import ru.bradavik.asko.presenter.RequestResetPresenter;
import ru.bradavik.asko.presenter.ResetSelectionPresenter;
import ru.bradavik.asko.presenter.SberAuthPresenter;
import ru.bradavik.asko.presenter.SberAuthPresenter2;
import ru.bradavik.asko.presenter.SberIdAuthPresenter;
import ru.bradavik.asko.presenter.SberIdPresenter;
import ru.bradavik.asko.presenter.SberPersonDataPresenter;
import ru.bradavik.asko.presenter.SearchRequestPresenter;
import ru.bradavik.asko.presenter.SharePresenter;
import ru.bradavik.asko.presenter.SmsCodePresenter;
import ru.bradavik.asko.presenter.SmsVerificationPresenter;
import ru.bradavik.asko.presenter.StartupPresenter;
import ru.bradavik.asko.presenter.StartupPresenter2;
import ru.bradavik.asko.presenter.StartupPresenter3;
import ru.bradavik.asko.presenter.StepsPresenter;
import ru.bradavik.asko.ui.FeedbackButtonView;
import ru.bradavik.asko.ui.FeedbackButtonViewFactory;
import ru.bradavik.asko.ui.activities.AgreementActivity;
import ru.bradavik.asko.ui.activities.AgreementActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.CallSupportFragment;
import ru.bradavik.asko.ui.activities.CallSupportFragment_MembersInjector;
import ru.bradavik.asko.ui.activities.CameraDocumentActivity;
import ru.bradavik.asko.ui.activities.CameraDocumentActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ChangeLanguageActivity;
import ru.bradavik.asko.ui.activities.ChangeLanguageActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.CheckboxesActivity;
import ru.bradavik.asko.ui.activities.CheckboxesActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ContractActivity;
import ru.bradavik.asko.ui.activities.ContractActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ErrorActivity;
import ru.bradavik.asko.ui.activities.ErrorActivityMembersInjector;
import ru.bradavik.asko.ui.activities.FeedbackActivity;
import ru.bradavik.asko.ui.activities.FeedbackActivityMembersInjector;
import ru.bradavik.asko.ui.activities.GroupActivity;
import ru.bradavik.asko.ui.activities.GroupActivityMembersInjector;
import ru.bradavik.asko.ui.activities.GroupEditActivity;
import ru.bradavik.asko.ui.activities.GroupEditActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity;
import ru.bradavik.asko.ui.activities.InspectionAgreementActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity;
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionDetailActivity;
import ru.bradavik.asko.ui.activities.InspectionDetailActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity;
import ru.bradavik.asko.ui.activities.InspectionDynamicActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionFixingActivity;
import ru.bradavik.asko.ui.activities.InspectionFixingActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InspectionPersonActivity;
import ru.bradavik.asko.ui.activities.InspectionPersonActivityMembersInjector;
import ru.bradavik.asko.ui.activities.InstructionResultActivity;
import ru.bradavik.asko.ui.activities.InstructionResultActivityMembersInjector;
import ru.bradavik.asko.ui.activities.MainActivity;
import ru.bradavik.asko.ui.activities.MainActivityMembersInjector;
import ru.bradavik.asko.ui.activities.NewInspectionActivity;
import ru.bradavik.asko.ui.activities.NewInspectionActivityMembersInjector;
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity;
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ProcessActivity;
import ru.bradavik.asko.ui.activities.ProcessActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ProcessFileActivity;
import ru.bradavik.asko.ui.activities.ProcessFileActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ProcessGPSActivity;
import ru.bradavik.asko.ui.activities.ProcessGPSActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ProcessResultActivity;
import ru.bradavik.asko.ui.activities.ProcessResultActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity;
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity;
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity;
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity;
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ResetPasswordActivity;
import ru.bradavik.asko.ui.activities.ResetPasswordActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ResetPasswordVerifyActivity;
import ru.bradavik.asko.ui.activities.ResetPasswordVerifyActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SberApp2AppActivity;
import ru.bradavik.asko.ui.activities.SberApp2AppActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SberIdResultActivity;
import ru.bradavik.asko.ui.activities.SberIdResultActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity;
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SelectCarDataActivity;
import ru.bradavik.asko.ui.activities.SelectCarDataActivityMembersInjector;
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity;
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivityMembersInjector;
import ru.bradavik.asko.ui.activities.SelectStepActivity;
import ru.bradavik.asko.ui.activities.SelectStepActivityMembersInjector;
import ru.bradavik.asko.ui.activities.SelectorActivity;
import ru.bradavik.asko.ui.activities.SelectorActivityMembersInjector;
import ru.bradavik.asko.ui.activities.ShareInspectionActivity;
import ru.bradavik.asko.ui.activities.ShareInspectionActivityMembersInjector;
import ru.bradavik.asko.ui.activities.SignUpActivity;
import ru.bradavik.asko.ui.activities.SignUpActivityMembersInjector;
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity;
import ru.bradavik.asko.ui.activities.SignUpVerifyActivityMembersInjector;
import ru.bradavik.asko.ui.activities.UserProfileActivity;
import ru.bradavik.asko.ui.activities.UserProfileActivityMembersInjector;
import ru.bradavik.asko.ui.activities.UserRuleActivity;
import ru.bradavik.asko.ui.activities.UserRuleActivityMembersInjector;
import ru.bradavik.asko.ui.fragments.AboutFragment;
import ru.bradavik.asko.ui.fragments.AboutFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragment;
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.FilterFragment;
import ru.bradavik.asko.ui.fragments.FilterFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment;
import ru.bradavik.asko.ui.fragments.GalleryPdfFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.InspectionsListFragment;
import ru.bradavik.asko.ui.fragments.InspectionsListFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.LoginFragment;
import ru.bradavik.asko.ui.fragments.LoginFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NavigationFragment;
import ru.bradavik.asko.ui.fragments.NavigationFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionObjectCarFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionObjectCarFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionPersonFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionPersonFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionPhotoFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionPhotoFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment;
import ru.bradavik.asko.ui.fragments.SberIdLoginFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.SettingsFragment;
import ru.bradavik.asko.ui.fragments.SettingsFragmentMembersInjector;
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragment;
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragmentMembersInjector;

/**
 * Object graph for the whole app. It implements AppComponent (and with it ComponentInjector) and
 * fills injected fields on the application, its activities and its fragments. Bindings wrapped in
 * DoubleCheck.provider are created once per component on the first get() and reused after that.
 * The others come from plain factories, so every get() may build a new object. Keep that split in mind when changing a
 * binding: moving a type into or out of DoubleCheck changes whether its consumers share state.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One Context per component. The DoubleCheck wrapper makes every consumer get this same object
   * from the AppModule factory: the preference and database factories, GalleryFileManager,
   * OfflineSyncPresenter, InspectionPresenter2 and the FeedbackButtonView factory.
   */
  private Provider<Context> contextProvider;

  /**
   * Not cached here, so LanguageStore, SettingsInteractor, AuthPresenter, SberIdInteractor and the
   * other consumers each trigger a call to the AppModule factory. Whether they share one
   * PreferencesManager depends on that factory, not on this class.
   */
  private Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Each get() constructs a new PushTopicManager, so AuthPresenter, SberIdInteractor and
   * StartupPresenter3 never hold the same instance. The AppPreferences factory receives this
   * provider itself rather than an instance.
   */
  private Provider<PushTopicManager> pushTopicManagerProvider;

  /**
   * The most widely injected binding. Because it is cached, every repository, interactor and
   * presenter that takes AppPreferences holds the same object, and any state it carries is common
   * to all of them.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Cached InteractorModule binding, so every presenter and repository receives the same scheduler
   * holder.
   */
  private Provider<AppSchedulers> appSchedulersProvider;

  /**
   * Cached. Only FileSendingPresenter and InspectionProcessQueryInteractor take it, so both use
   * one MetricsReporter.
   */
  private Provider<MetricsReporter> metricsReporterProvider;

  /**
   * Its only consumer is the API client factory, which receives this provider itself rather than a
   * LoginFlags value.
   */
  private Provider<LoginFlags> loginFlagsProvider;

  /**
   * Cached model held by NewInspectionPresenter2, NewInspectionPresenter3,
   * InspectionSendPresenter, NewInspectionPresenter4 and the three presenters inside
   * CarDataDispatcher. All of them reference one InspectionRequestModel, so any state it holds
   * carries across those screens.
   */
  private Provider<InspectionRequestModel> inspectionRequestModelProvider;

  /**
   * Not cached. The device info factory captures it, and most screen presenters read it.
   */
  private Provider<PermissionsRequester> permissionsRequesterProvider;

  /**
   * Built by an AppModule factory from Context and PermissionsRequester. It is read by both
   * inspection-package repositories, the process network repository, FeedbackInteractor,
   * AuthPresenter and NewInspectionInteractor.
   */
  private Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Cached and shared by the login, Sber authorization, SMS verification and inspection list
   * presenters, so they all see one SberAuthModel for the life of the component.
   */
  private Provider<SberAuthModel> sberAuthModelProvider;

  /**
   * Read only by LoginPresenter3, LoginPresenter2, FilterPresenter and RegistrationPresenter.
   */
  private Provider<DefaultStrings> defaultStringsProvider;

  /**
   * Uncached. The API client factory receives it as a provider, and SberAuthPresenter and
   * SberIdAuthPresenter read it directly.
   */
  private Provider<SystemInfoModel> systemInfoModelProvider;

  /**
   * Uncached AppModule binding. It also feeds the InteractorModule factory behind LocationSource,
   * so it is assigned before that factory captures it.
   */
  private Provider<DeviceStatus> deviceStatusProvider;

  /**
   * Main database handle, cached. Every repository and DAO here is built over this one object.
   * Only LogPresenter and CaptureResultPresenter use the separate log handle below.
   */
  private Provider<StorIoRepository> storIoRepositoryProvider;

  /**
   * Second StorIoRepository, with its own factory and its own DoubleCheck. Both handles have the
   * same type, so swapping them in a constructor call would still compile but would hand that
   * class the other object.
   */
  private Provider<StorIoRepository> logStorIoRepositoryProvider;

  /**
   * Each get() yields a new LogPresenter, always built over the single cached log store.
   */
  private Provider<LogPresenter> logPresenterProvider;

  /**
   * Cached API client factory. Nearly every network-facing class here reads it, and all of them
   * receive the same object.
   */
  private Provider<ApiClientFactory> apiClientFactoryProvider;

  /**
   * Uncached ApiModule binding, read only by MediaFilePresenter for GalleryPdfFragment.
   */
  private Provider<FileDownloader> fileDownloaderProvider;

  /**
   * Cached, and the only binding taken from HttpModule. build() still rejects a missing
   * HttpModule.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Cached, from the only NetworkConfigModule binding. InspectionInteractor and FilterPresenter
   * receive the same FilterRequest, so whatever state it holds is common to both.
   */
  private Provider<FilterRequest> filterRequestProvider;

  /**
   * Uncached InteractorModule binding. Only the inspection-package InspectionsPresenter takes it.
   */
  private Provider<InspectionLoadingRelay> inspectionLoadingRelayProvider;

  /**
   * Read only by SensorMonitor, which is new per get(), so each monitor triggers its own call into
   * this factory.
   */
  private Provider<LocationSource> locationSourceProvider;

  /**
   * Not wrapped in DoubleCheck. Whether UnsentDataStore, FileSendingPresenter,
   * InspectionProcessQueryInteractor and the list, detail and form presenters share one EventBus
   * depends entirely on what the InteractorModule factory returns.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Each get() yields a new LocalizedStrings built from the cached Context and AppPreferences. It
   * is the field most often passed to screen injectors and the only one the App receives.
   */
  private Provider<LocalizedStrings> localizedStringsProvider;

  /**
   * Obtained from SingletonProvider.instance() rather than a module. Only NewInspectionPresenter4
   * reads it.
   */
  private Provider<BrandConfig> brandConfigProvider;

  /**
   * This field and the nine after it hold thin wrappers that are new per get(). The state they
   * share is the single cached StorIoRepository they all wrap.
   */
  private Provider<ServiceRepository> serviceRepositoryProvider;

  private Provider<StatusRepository> statusRepositoryProvider;

  private Provider<CompanyRepository> companyRepositoryProvider;

  private Provider<InsureTypeDao> insureTypeDaoProvider;

  private Provider<FormRepository> formRepositoryProvider;

  private Provider<ProcessStepDao> processStepDaoProvider;

  private Provider<ServiceFeatureRepository> serviceFeatureRepositoryProvider;

  private Provider<NoDeleteWarningRepository> noDeleteWarningRepositoryProvider;

  private Provider<InspectionSearchDao> inspectionSearchDaoProvider;

  private Provider<InspectionProcessRepository> inspectionProcessRepositoryProvider;

  /**
   * New per get(). It joins the main store with AppPreferences and feeds only
   * SearchVariantsInteractor.
   */
  private Provider<SearchVariantRepository> searchVariantRepositoryProvider;

  /**
   * Holds the inspection2-package type, not the imported inspection-package InspectionRepository2.
   * It is cached and assembled from nine store wrappers plus the store and AppPreferences.
   */
  private Provider<ru.bradavik.asko.inspection2.InspectionRepository2> localInspectionRepository2Provider;

  private Provider<GalleryFileManager> galleryFileManagerProvider;

  private Provider<ConnectivityInteractor> connectivityInteractorProvider;

  private Provider<InstallReferrerInteractor> installReferrerInteractorProvider;

  private Provider<ImageBoundsCalculator> imageBoundsCalculatorProvider;

  private Provider<PhoneValidator> phoneValidatorProvider;

  private Provider<ContactReader> contactReaderProvider;

  private Provider<SensorMonitor> sensorMonitorProvider;

  private Provider<LanguageStore> languageStoreProvider;

  private Provider<ScreenshotInteractor> screenshotInteractorProvider;

  private Provider<UnsentDataStore> unsentDataStoreProvider;

  /**
   * Cached, so its thirteen constructor arguments are resolved once. Every consumer, including the
   * cached sender manager, shares this FileSendingPresenter.
   */
  private Provider<FileSendingPresenter> fileSendingPresenterProvider;

  private Provider<InspectionSearchUseCase> inspectionSearchUseCaseProvider;

  /**
   * Not cached, although it is the most reused interactor. InspectionRepository, the feature,
   * payout and new-inspection interactors and many presenters each get their own instance, sharing
   * only its cached dependencies.
   */
  private Provider<InspectionInteractor> inspectionInteractorProvider;

  /**
   * Inspection-package type. The inspection2 type with the same simple name sits in
   * localInspectionRepositoryProvider and is always written fully qualified.
   */
  private Provider<InspectionRepository> inspectionRepositoryProvider;

  /**
   * Inspection-package type, unlike localInspectionRepository2Provider, which holds the
   * inspection2 class of the same simple name.
   */
  private Provider<InspectionRepository2> inspectionRepository2Provider;

  /**
   * Uncached. Its constructor reads two fields that initialize assigns later, which works because
   * the binding is an anonymous Provider.
   */
  private Provider<InspectionProcessNetworkRepository> inspectionProcessNetworkRepositoryProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Built by UploadPresenterFactory from four providers. Its readers are the three inspection2
   * query-side repositories.
   */
  private Provider<QueryProvider> queryProvider;

  /**
   * The inspection2 InspectionRepository, distinct from the imported inspection-package class in
   * inspectionRepositoryProvider.
   */
  private Provider<ru.bradavik.asko.inspection2.InspectionRepository> localInspectionRepositoryProvider;

  private Provider<InspectionQueryRepository> inspectionQueryRepositoryProvider;

  private Provider<NetworkQueryRepository> networkQueryRepositoryProvider;

  /**
   * Built by ViewModelFactory from seven providers. Its only reader here is the cached sender
   * manager, so through this class one InspectionDataSender is created per component.
   */
  private Provider<InspectionDataSender> inspectionDataSenderProvider;

  private Provider<CaptureResultPresenter> captureResultPresenterProvider;

  private Provider<FeedbackInteractor> feedbackInteractorProvider;

  /**
   * Holds ru.bradavik.asko.inspection.FeedbackPresenter, not the imported presenter-package class
   * in feedbackPresenterProvider. It is cached and shared by StartupPresenter2,
   * InspectionListPresenter2, NewInspectionPresenter4, InspectionDetailPresenter and
   * StepsPresenter.
   */
  private Provider<ru.bradavik.asko.inspection.FeedbackPresenter> senderManagerProvider;

  /**
   * Uncached. Each login, registration, password reset, Sber, SMS and profile presenter receives
   * its own AuthPresenter.
   */
  private Provider<AuthPresenter> authPresenterProvider;

  private Provider<AgreementInteractor> agreementInteractorProvider;

  private Provider<SberIdInteractor> sberIdInteractorProvider;

  private Provider<InspectionSender> inspectionSenderProvider;

  private Provider<FilterDataLoader> filterDataLoaderProvider;

  private Provider<RateUsInteractor> rateUsInteractorProvider;

  private Provider<InspectionFeatureInteractor> inspectionFeatureInteractorProvider;

  private Provider<QuickPayoutInteractor> quickPayoutInteractorProvider;

  private Provider<InspectionInteractor2> inspectionInteractor2Provider;

  private Provider<LocalInspectionInteractor> localInspectionInteractorProvider;

  private Provider<NewInspectionInteractor> newInspectionInteractorProvider;

  private Provider<InspectionProcessQueryInteractor> inspectionProcessQueryInteractorProvider;

  /**
   * Built by PresenterFactory from eight providers. Nine presenters read it, and each of their
   * constructions goes through that factory again.
   */
  private Provider<InteractorSelector> interactorSelectorProvider;

  private Provider<OfflineSyncPresenter> offlineSyncPresenterProvider;

  private Provider<SearchVariantsInteractor> searchVariantsInteractorProvider;

  /**
   * Inspection-package InspectionsPresenter. The presenter-package class of the same simple name
   * sits in inspectionsPresenterProvider and takes a new one of these on each get().
   */
  private Provider<ru.bradavik.asko.inspection.InspectionsPresenter> inspectionsProvider;

  private Provider<RepositorySettingsInteractor> repositorySettingsInteractorProvider;

  /**
   * Created by FeedbackButtonViewFactory. Only the InspectionsListFragment injector uses it.
   */
  private Provider<FeedbackButtonView> feedbackButtonViewProvider;

  private Provider<StartupPresenter2> startupPresenter2Provider;

  private Provider<LoginPresenter3> loginPresenter3Provider;

  private Provider<SberAuthPresenter> sberAuthPresenterProvider;

  private Provider<StartupPresenter3> startupPresenter3Provider;

  /**
   * Holds the cached sender manager and a new inspection-package InspectionsPresenter per
   * construction. It is injected into InspectionsListFragment.
   */
  private Provider<InspectionListPresenter2> inspectionListPresenter2Provider;

  private Provider<StartupPresenter> startupPresenterProvider;

  private Provider<LoginPresenter2> loginPresenter2Provider;

  private Provider<FilterPresenter> filterPresenterProvider;

  private Provider<MediaFilePresenter> mediaFilePresenterProvider;

  private Provider<NewInspectionPresenter> newInspectionPresenterProvider;

  private Provider<NewInspectionPresenter2> newInspectionPresenter2Provider;

  private Provider<InspectionPresenter2> inspectionPresenter2Provider;

  private Provider<NewInspectionPresenter3> newInspectionPresenter3Provider;

  private Provider<InspectionSendPresenter> inspectionSendPresenterProvider;

  private Provider<NewInspectionPresenter4> newInspectionPresenter4Provider;

  /**
   * Presenter-package FeedbackPresenter. Both FeedbackActivity and TechnicalSupportFragment are
   * wired to this one provider.
   */
  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private Provider<AuthorizationPresenter> authorizationPresenterProvider;

  /**
   * Despite its name, it is used only by CallSupportFragment, with AppPreferences as its sole
   * dependency.
   */
  private Provider<ItemListPresenter2> itemListPresenter2Provider;

  private Provider<CameraPresenter> cameraPresenterProvider;

  private Provider<LanguagePresenter> languagePresenterProvider;

  private Provider<FieldSelectionPresenter> fieldSelectionPresenterProvider;

  private Provider<ContractPresenter> contractPresenterProvider;

  private Provider<SberAuthPresenter2> sberAuthPresenter2Provider;

  private Provider<DynamicFieldPresenter2> dynamicFieldPresenter2Provider;

  private Provider<DynamicFieldPresenter> dynamicFieldPresenterProvider;

  private Provider<InspectionAgreementPresenter> inspectionAgreementPresenterProvider;

  private Provider<SmsCodePresenter> smsCodePresenterProvider;

  private Provider<InspectionDetailPresenter> inspectionDetailPresenterProvider;

  private Provider<InspectionFormPresenter> inspectionFormPresenterProvider;

  private Provider<InsuredFormPresenter> insuredFormPresenterProvider;

  private Provider<InstructionResultPresenter> instructionResultPresenterProvider;

  private Provider<InspectionListPresenter> inspectionListPresenterProvider;

  private Provider<DynamicFormPresenter> dynamicFormPresenterProvider;

  private Provider<ProcessInspectionPresenter> processInspectionPresenterProvider;

  private Provider<ProcessPresenter> processPresenterProvider;

  private Provider<ProcessStepsPresenter> processStepsPresenterProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private Provider<StepsPresenter> stepsPresenterProvider;

  private Provider<InspectionProcessPresenter> inspectionProcessPresenterProvider;

  private Provider<InspectionPresenter> inspectionPresenterProvider;

  private Provider<QuickPayoutPresenter> quickPayoutPresenterProvider;

  private Provider<QuickPayoutPresenter2> quickPayoutPresenter2Provider;

  private Provider<PasswordResetPresenter> passwordResetPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<SberIdAuthPresenter> sberIdAuthPresenterProvider;

  private Provider<SberPersonDataPresenter> sberPersonDataPresenterProvider;

  private Provider<SberIdPresenter> sberIdPresenterProvider;

  private Provider<SearchRequestPresenter> searchRequestPresenterProvider;

  private Provider<ResetSelectionPresenter> resetSelectionPresenterProvider;

  private Provider<RequestResetPresenter> requestResetPresenterProvider;

  private Provider<ProcessListPresenter> processListPresenterProvider;

  private Provider<InspectionStepsPresenter> inspectionStepsPresenterProvider;

  private Provider<GroupFieldsPresenter> groupFieldsPresenterProvider;

  private Provider<SharePresenter> sharePresenterProvider;

  private Provider<RegistrationPresenter> registrationPresenterProvider;

  private Provider<SmsVerificationPresenter> smsVerificationPresenterProvider;

  /**
   * Presenter-package InspectionsPresenter, used only by UserProfileActivity.
   */
  private Provider<InspectionsPresenter> inspectionsPresenterProvider;

  private Provider<AgreementPresenter> agreementPresenterProvider;

  /**
   * Combines three presenters that are each new per get() but all hold the one cached
   * InspectionRequestModel.
   */
  private Provider<CarDataDispatcher> carDataDispatcherProvider;

  /**
   * Each members injector field is assigned once in initialize2 and afterwards only read by the
   * inject methods.
   */
  private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

  private MembersInjector<CallSupportFragment> callSupportFragmentMembersInjector;

  private MembersInjector<CameraDocumentActivity> cameraDocumentActivityMembersInjector;

  private MembersInjector<ChangeLanguageActivity> changeLanguageActivityMembersInjector;

  private MembersInjector<CheckboxesActivity> checkboxesActivityMembersInjector;

  private MembersInjector<ContractActivity> contractActivityMembersInjector;

  private MembersInjector<ErrorActivity> errorActivityMembersInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private MembersInjector<GroupActivity> groupActivityMembersInjector;

  private MembersInjector<GroupEditActivity> groupEditActivityMembersInjector;

  private MembersInjector<InspectionAgreementActivity> inspectionAgreementActivityMembersInjector;

  private MembersInjector<InspectionAgreementVerifyActivity> inspectionAgreementVerifyActivityMembersInjector;

  private MembersInjector<InspectionDetailActivity> inspectionDetailActivityMembersInjector;

  private MembersInjector<InspectionDynamicActivity> inspectionDynamicActivityMembersInjector;

  private MembersInjector<InspectionFixingActivity> inspectionFixingActivityMembersInjector;

  private MembersInjector<InspectionPersonActivity> inspectionPersonActivityMembersInjector;

  private MembersInjector<InstructionResultActivity> instructionResultActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<NewInspectionActivity> newInspectionActivityMembersInjector;

  private MembersInjector<NewInspectionProcessActivity> newInspectionProcessActivityMembersInjector;

  private MembersInjector<ProcessActivity> processActivityMembersInjector;

  private MembersInjector<ProcessFileActivity> processFileActivityMembersInjector;

  private MembersInjector<ProcessGPSActivity> processGPSActivityMembersInjector;

  private MembersInjector<ProcessResultActivity> processResultActivityMembersInjector;

  private MembersInjector<ProcessTutorialActivity> processTutorialActivityMembersInjector;

  private MembersInjector<QuickPayoutInfoActivity> quickPayoutInfoActivityMembersInjector;

  private MembersInjector<QuickPayoutResultActivity> quickPayoutResultActivityMembersInjector;

  private MembersInjector<QuickPayoutSmsActivity> quickPayoutSmsActivityMembersInjector;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<ResetPasswordVerifyActivity> resetPasswordVerifyActivityMembersInjector;

  private MembersInjector<SberApp2AppActivity> sberApp2AppActivityMembersInjector;

  private MembersInjector<SberIdResultActivity> sberIdResultActivityMembersInjector;

  private MembersInjector<SberIdSignUpActivity> sberIdSignUpActivityMembersInjector;

  private MembersInjector<SelectCarDataActivity> selectCarDataActivityMembersInjector;

  private MembersInjector<SelectProcessTypeActivity> selectProcessTypeActivityMembersInjector;

  private MembersInjector<SelectStepActivity> selectStepActivityMembersInjector;

  private MembersInjector<SelectorActivity> selectorActivityMembersInjector;

  private MembersInjector<ShareInspectionActivity> shareInspectionActivityMembersInjector;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<SignUpVerifyActivity> signUpVerifyActivityMembersInjector;

  private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

  private MembersInjector<UserRuleActivity> userRuleActivityMembersInjector;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<CarPriceLoginFragment> carPriceLoginFragmentMembersInjector;

  private MembersInjector<FilterFragment> filterFragmentMembersInjector;

  private MembersInjector<GalleryPdfFragment> galleryPdfFragmentMembersInjector;

  private MembersInjector<InspectionsListFragment> inspectionsListFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

  private MembersInjector<NewInspectionDynamicFragment> newInspectionDynamicFragmentMembersInjector;

  private MembersInjector<NewInspectionObjectCarFragment> newInspectionObjectCarFragmentMembersInjector;

  private MembersInjector<NewInspectionPersonFragment> newInspectionPersonFragmentMembersInjector;

  private MembersInjector<NewInspectionPhotoFragment> newInspectionPhotoFragmentMembersInjector;

  private MembersInjector<NewInspectionServiceFragment> newInspectionServiceFragmentMembersInjector;

  private MembersInjector<SberIdLoginFragment> sberIdLoginFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<TechnicalSupportFragment> technicalSupportFragmentMembersInjector;

  /**
   * Only field-injection path for the App object. It carries nothing but LocalizedStrings.
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * Each call returns a fresh Builder with every module unset. The Builder constructor is private,
   * so this is the only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a rule, not a style choice. Each module factory's create(...) captures the
   * current value of the provider fields passed to it. A field that is still unassigned at that
   * moment is captured as null, and the failure shows up only when that binding is first requested.
   * Any new module binding must come after every field it takes. A class without a factory is built
   * by a small Provider that reads the fields only when asked.
   */
  private void initialize(final Builder builder) {
    // Comes first because many later factories capture contextProvider. The DoubleCheck over the
    // AppModule factory makes the Context a single instance per component.
    this.contextProvider = DoubleCheck.provider(ContextProviderFactory.create(builder.appModule));
    // Captures contextProvider, assigned just above. Not cached, so each get() on this field goes
    // back to the factory.
    this.preferencesManagerProvider = ScreenshotProviderFactory.create(builder.appModule, contextProvider);
    // Has no dependencies, but it must be assigned before the AppPreferences factory below
    // captures it.
    this.pushTopicManagerProvider = new Provider<PushTopicManager>() {
      @Override
      public PushTopicManager get() {
        return new PushTopicManager();
      }
    };
    // Captures the two providers assigned just above, not their values. Being cached, the
    // AppModule factory behind it runs at most once, on the first get() of AppPreferences.
    this.appPreferencesProvider = DoubleCheck.provider(DatabaseProviderFactory.create(builder.appModule, preferencesManagerProvider, pushTopicManagerProvider));
    // Cached so that all presenters and repositories hand work to the same scheduler holder.
    this.appSchedulersProvider = DoubleCheck.provider(ApiClientProviderFactory.create(builder.interactorModule));
    this.metricsReporterProvider = DoubleCheck.provider(NavigationProviderFactory.create(builder.appModule));
    // Uncached. Its only reader is the API client factory, which captures this provider a few
    // assignments further down.
    this.loginFlagsProvider = ReportProviderFactory.create(builder.appModule);
    this.inspectionRequestModelProvider = DoubleCheck.provider(UserProviderFactory.create(builder.appModule));
    // Must come before the device info factory on the next line, which captures this field.
    // Reversing the two would hand that factory a null provider.
    this.permissionsRequesterProvider = StorageProviderFactory.create(builder.appModule, contextProvider);
    // Captures two providers, both already assigned. The result is not cached, so each consumer
    // construction calls this factory.
    this.deviceInfoProvider = ServiceProviderFactory.create(builder.appModule, contextProvider, permissionsRequesterProvider);
    // Cached, so the many Sber and login presenters built later all receive this one model.
    this.sberAuthModelProvider = DoubleCheck.provider(InspectionProviderFactory.create(builder.appModule));
    this.defaultStringsProvider = LoggerProviderFactory.create(builder.appModule, contextProvider);
    this.systemInfoModelProvider = SettingsProviderFactory.create(builder.appModule);
    // Assigned here, above the LocationSource factory, because that factory captures it.
    this.deviceStatusProvider = SyncProviderFactory.create(builder.appModule, contextProvider);
    // Both database factories receive the same Context provider. The two separate DoubleCheck
    // wrappers give two independent cached handles, one per factory.
    this.storIoRepositoryProvider = DoubleCheck.provider(MediaProviderFactory.create(builder.databaseModule, contextProvider));
    this.logStorIoRepositoryProvider = DoubleCheck.provider(FileProviderFactory.create(builder.databaseModule, contextProvider));
    // An anonymous provider reads logStorIoRepositoryProvider and appSchedulersProvider only
    // inside get(). Each call builds a new LogPresenter over the same cached log store and
    // schedulers.
    this.logPresenterProvider = new Provider<LogPresenter>() {
      @Override
      public LogPresenter get() {
        return new LogPresenter(logStorIoRepositoryProvider.get(), appSchedulersProvider.get());
      }
    };
    // Cached, and captures five providers that are all assigned above. Passing
    // logPresenterProvider as a provider means no LogPresenter is built during wiring.
    this.apiClientFactoryProvider = DoubleCheck.provider(UploadProviderFactory.create(builder.apiModule, contextProvider, loginFlagsProvider, logPresenterProvider, systemInfoModelProvider));
    // ApiModule binding, not cached here. Its only reader is MediaFilePresenter.
    this.fileDownloaderProvider = AuthProviderFactory.create(builder.apiModule);
    // HttpModule feeds nothing else in this class.
    this.imageLoaderProvider = DoubleCheck.provider(ClientProviderFactory.create(builder.httpModule));
    // NetworkConfigModule feeds nothing else here. The DoubleCheck is what makes FilterPresenter
    // and InspectionInteractor share one FilterRequest.
    this.filterRequestProvider = DoubleCheck.provider(NetworkProviderFactory.create(builder.networkConfigModule));
    this.inspectionLoadingRelayProvider = ConfigProviderFactory.create(builder.interactorModule);
    // Captures deviceStatusProvider from above. The result is uncached, so every SensorMonitor
    // construction calls this factory.
    this.locationSourceProvider = SessionProviderFactory.create(builder.interactorModule, deviceStatusProvider);
    // Uncached, so whether the event bus is shared is decided inside the InteractorModule factory.
    this.eventBusProvider = PreferencesProviderFactory.create(builder.interactorModule);
    // Every get() builds a new LocalizedStrings from the cached Context and AppPreferences. A
    // screen whose injector pulls several presenters therefore holds several separate copies.
    this.localizedStringsProvider = new Provider<LocalizedStrings>() {
      @Override
      public LocalizedStrings get() {
        return new LocalizedStrings(contextProvider.get(), appPreferencesProvider.get());
      }
    };
    // The only binding obtained from a static accessor instead of a module factory or a
    // constructor call.
    this.brandConfigProvider = SingletonProvider.instance();
    // This provider and the nine after it take only the cached main StorIoRepository. Creating
    // many wrappers therefore never opens more than the one store handle.
    this.serviceRepositoryProvider = new Provider<ServiceRepository>() {
      @Override
      public ServiceRepository get() {
        return new ServiceRepository(storIoRepositoryProvider.get());
      }
    };
    this.statusRepositoryProvider = new Provider<StatusRepository>() {
      @Override
      public StatusRepository get() {
        return new StatusRepository(storIoRepositoryProvider.get());
      }
    };
    this.companyRepositoryProvider = new Provider<CompanyRepository>() {
      @Override
      public CompanyRepository get() {
        return new CompanyRepository(storIoRepositoryProvider.get());
      }
    };
    this.insureTypeDaoProvider = new Provider<InsureTypeDao>() {
      @Override
      public InsureTypeDao get() {
        return new InsureTypeDao(storIoRepositoryProvider.get());
      }
    };
    this.formRepositoryProvider = new Provider<FormRepository>() {
      @Override
      public FormRepository get() {
        return new FormRepository(storIoRepositoryProvider.get());
      }
    };
    this.processStepDaoProvider = new Provider<ProcessStepDao>() {
      @Override
      public ProcessStepDao get() {
        return new ProcessStepDao(storIoRepositoryProvider.get());
      }
    };
    this.serviceFeatureRepositoryProvider = new Provider<ServiceFeatureRepository>() {
      @Override
      public ServiceFeatureRepository get() {
        return new ServiceFeatureRepository(storIoRepositoryProvider.get());
      }
    };
    this.noDeleteWarningRepositoryProvider = new Provider<NoDeleteWarningRepository>() {
      @Override
      public NoDeleteWarningRepository get() {
        return new NoDeleteWarningRepository(storIoRepositoryProvider.get());
      }
    };
    this.inspectionSearchDaoProvider = new Provider<InspectionSearchDao>() {
      @Override
      public InspectionSearchDao get() {
        return new InspectionSearchDao(storIoRepositoryProvider.get());
      }
    };
    this.inspectionProcessRepositoryProvider = new Provider<InspectionProcessRepository>() {
      @Override
      public InspectionProcessRepository get() {
        return new InspectionProcessRepository(storIoRepositoryProvider.get());
      }
    };
    this.searchVariantRepositoryProvider = new Provider<SearchVariantRepository>() {
      @Override
      public SearchVariantRepository get() {
        // Also reads AppPreferences, making it the only store wrapper with a second dependency.
        return new SearchVariantRepository(storIoRepositoryProvider.get(), appPreferencesProvider.get());
      }
    };
    // Cached aggregate. For example, if InspectionFormPresenter asks first, that call constructs
    // CompanyRepository, ServiceRepository and seven more wrappers once. A later
    // ProcessStepsPresenter then receives the same object, and no wrappers are rebuilt.
    this.localInspectionRepository2Provider = DoubleCheck.provider(new Provider<ru.bradavik.asko.inspection2.InspectionRepository2>() {
      @Override
      public ru.bradavik.asko.inspection2.InspectionRepository2 get() {
        return new ru.bradavik.asko.inspection2.InspectionRepository2(storIoRepositoryProvider.get(), companyRepositoryProvider.get(), serviceRepositoryProvider.get(), insureTypeDaoProvider.get(), inspectionProcessRepositoryProvider.get(), processStepDaoProvider.get(), formRepositoryProvider.get(), statusRepositoryProvider.get(), appPreferencesProvider.get(), serviceFeatureRepositoryProvider.get(), noDeleteWarningRepositoryProvider.get());
      }
    });
    // New GalleryFileManager per get(), over the cached Context. Its readers include
    // FileSendingPresenter, ScreenshotInteractor and several presenters.
    this.galleryFileManagerProvider = new Provider<GalleryFileManager>() {
      @Override
      public GalleryFileManager get() {
        return new GalleryFileManager(contextProvider.get());
      }
    };
    this.connectivityInteractorProvider = new Provider<ConnectivityInteractor>() {
      @Override
      public ConnectivityInteractor get() {
        return new ConnectivityInteractor(contextProvider.get());
      }
    };
    this.installReferrerInteractorProvider = new Provider<InstallReferrerInteractor>() {
      @Override
      public InstallReferrerInteractor get() {
        return new InstallReferrerInteractor(contextProvider.get());
      }
    };
    // This and the next two helpers take nothing from the graph, and each get() simply returns a
    // fresh object.
    this.imageBoundsCalculatorProvider = new Provider<ImageBoundsCalculator>() {
      @Override
      public ImageBoundsCalculator get() {
        return new ImageBoundsCalculator();
      }
    };
    this.phoneValidatorProvider = new Provider<PhoneValidator>() {
      @Override
      public PhoneValidator get() {
        return new PhoneValidator();
      }
    };
    this.contactReaderProvider = new Provider<ContactReader>() {
      @Override
      public ContactReader get() {
        return new ContactReader();
      }
    };
    // Reads the LocationSource binding, so each SensorMonitor triggers its own call into the
    // InteractorModule factory.
    this.sensorMonitorProvider = new Provider<SensorMonitor>() {
      @Override
      public SensorMonitor get() {
        return new SensorMonitor(contextProvider.get(), locationSourceProvider.get());
      }
    };
    // Built over PreferencesManager rather than the cached AppPreferences, so it follows whatever
    // that uncached factory returns.
    this.languageStoreProvider = new Provider<LanguageStore>() {
      @Override
      public LanguageStore get() {
        return new LanguageStore(preferencesManagerProvider.get());
      }
    };
    // Its only consumer is the FeedbackButtonView factory further down.
    this.screenshotInteractorProvider = new Provider<ScreenshotInteractor>() {
      @Override
      public ScreenshotInteractor get() {
        return new ScreenshotInteractor(galleryFileManagerProvider.get(), permissionsRequesterProvider.get());
      }
    };
    // Reads the cached aggregate repository and AppPreferences. Every UnsentDataStore therefore
    // works against the same underlying objects, even though the store itself is new per get().
    this.unsentDataStoreProvider = new Provider<UnsentDataStore>() {
      @Override
      public UnsentDataStore get() {
        return new UnsentDataStore(storIoRepositoryProvider.get(), localInspectionRepository2Provider.get(), eventBusProvider.get(), appPreferencesProvider.get());
      }
    };
    // Cached. The first get() resolves all thirteen dependencies, including a new UnsentDataStore,
    // LogPresenter and LocalizedStrings, and keeps them for the component's lifetime.
    this.fileSendingPresenterProvider = DoubleCheck.provider(new Provider<FileSendingPresenter>() {
      @Override
      public FileSendingPresenter get() {
        return new FileSendingPresenter(appSchedulersProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get(), deviceStatusProvider.get(), unsentDataStoreProvider.get(), connectivityInteractorProvider.get(), galleryFileManagerProvider.get(), metricsReporterProvider.get(), logPresenterProvider.get(), imageBoundsCalculatorProvider.get(), localInspectionRepository2Provider.get(), localizedStringsProvider.get(), eventBusProvider.get());
      }
    });
    // Wraps the search DAO. It is consumed by InspectionInteractor and by the inspection-package
    // InspectionsPresenter.
    this.inspectionSearchUseCaseProvider = new Provider<InspectionSearchUseCase>() {
      @Override
      public InspectionSearchUseCase get() {
        return new InspectionSearchUseCase(inspectionSearchDaoProvider.get());
      }
    };
    // Each call builds a new interactor. Its FileSendingPresenter, aggregate repository,
    // FilterRequest, ImageLoader and API factory still come from cached providers and are shared.
    this.inspectionInteractorProvider = new Provider<InspectionInteractor>() {
      @Override
      public InspectionInteractor get() {
        return new InspectionInteractor(apiClientFactoryProvider.get(), filterRequestProvider.get(), appPreferencesProvider.get(), fileSendingPresenterProvider.get(), appSchedulersProvider.get(), localInspectionRepository2Provider.get(), imageLoaderProvider.get(), serviceRepositoryProvider.get(), statusRepositoryProvider.get(), localizedStringsProvider.get(), inspectionSearchUseCaseProvider.get());
      }
    };
    // Calls inspectionInteractorProvider.get(), so each InspectionRepository carries its own new
    // InspectionInteractor.
    this.inspectionRepositoryProvider = new Provider<InspectionRepository>() {
      @Override
      public InspectionRepository get() {
        return new InspectionRepository(apiClientFactoryProvider.get(), appPreferencesProvider.get(), appSchedulersProvider.get(), deviceInfoProvider.get(), inspectionInteractorProvider.get());
      }
    };
    // Takes the same six dependencies, in the same order, that open the network repository's
    // constructor on the next binding.
    this.inspectionRepository2Provider = new Provider<InspectionRepository2>() {
      @Override
      public InspectionRepository2 get() {
        return new InspectionRepository2(appSchedulersProvider.get(), apiClientFactoryProvider.get(), fileSendingPresenterProvider.get(), appPreferencesProvider.get(), deviceInfoProvider.get(), deviceStatusProvider.get());
      }
    };
    // Reads localInspectionRepositoryProvider and inspectionQueryRepositoryProvider, which
    // initialize assigns only further down. That works because an anonymous provider looks the
    // fields up when get() runs, after the constructor has finished. A module factory create(...)
    // call at this position would capture two nulls instead.
    this.inspectionProcessNetworkRepositoryProvider = new Provider<InspectionProcessNetworkRepository>() {
      @Override
      public InspectionProcessNetworkRepository get() {
        return new InspectionProcessNetworkRepository(appSchedulersProvider.get(), apiClientFactoryProvider.get(), fileSendingPresenterProvider.get(), appPreferencesProvider.get(), deviceInfoProvider.get(), deviceStatusProvider.get(), localInspectionRepository2Provider.get(), localInspectionRepositoryProvider.get(), inspectionQueryRepositoryProvider.get());
      }
    };
    // Includes the uncached LanguageStore. It is assigned before UploadPresenterFactory captures
    // it.
    this.settingsInteractorProvider = new Provider<SettingsInteractor>() {
      @Override
      public SettingsInteractor get() {
        return new SettingsInteractor(preferencesManagerProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get(), languageStoreProvider.get());
      }
    };
    // Every provider it captures is assigned above, so this line cannot move up. Its own readers
    // are anonymous providers and place no constraint on it.
    this.queryProvider = UploadPresenterFactory.create(inspectionRepositoryProvider, inspectionRepository2Provider, settingsInteractorProvider, localInspectionRepository2Provider);
    // Each get() also calls queryProvider.get() and inspectionRepository2Provider.get(), so a new
    // inspection-package InspectionRepository2 comes with every construction.
    this.localInspectionRepositoryProvider = new Provider<ru.bradavik.asko.inspection2.InspectionRepository>() {
      @Override
      public ru.bradavik.asko.inspection2.InspectionRepository get() {
        return new ru.bradavik.asko.inspection2.InspectionRepository(storIoRepositoryProvider.get(), queryProvider.get(), inspectionRepository2Provider.get(), appPreferencesProvider.get());
      }
    };
    // Calls queryProvider.get() twice per construction: once directly and once inside the new
    // inspection2 InspectionRepository it nests.
    this.inspectionQueryRepositoryProvider = new Provider<InspectionQueryRepository>() {
      @Override
      public InspectionQueryRepository get() {
        return new InspectionQueryRepository(storIoRepositoryProvider.get(), localInspectionRepositoryProvider.get(), queryProvider.get(), appPreferencesProvider.get());
      }
    };
    // Shares the main store and AppPreferences. Its query provider is fetched again on each
    // construction.
    this.networkQueryRepositoryProvider = new Provider<NetworkQueryRepository>() {
      @Override
      public NetworkQueryRepository get() {
        return new NetworkQueryRepository(storIoRepositoryProvider.get(), queryProvider.get(), appPreferencesProvider.get());
      }
    };
    // Captures seven providers. The three query-side repositories above must be assigned first,
    // which is why this line sits after them.
    this.inspectionDataSenderProvider = ViewModelFactory.create(appPreferencesProvider, deviceStatusProvider, localInspectionRepositoryProvider, inspectionQueryRepositoryProvider, networkQueryRepositoryProvider, appSchedulersProvider, logPresenterProvider);
    // Reads the log store rather than the main store, alongside the API factory and gallery
    // manager.
    this.captureResultPresenterProvider = new Provider<CaptureResultPresenter>() {
      @Override
      public CaptureResultPresenter get() {
        return new CaptureResultPresenter(logStorIoRepositoryProvider.get(), appPreferencesProvider.get(), apiClientFactoryProvider.get(), appSchedulersProvider.get(), galleryFileManagerProvider.get());
      }
    };
    // Each FeedbackInteractor construction also builds a new CaptureResultPresenter.
    this.feedbackInteractorProvider = new Provider<FeedbackInteractor>() {
      @Override
      public FeedbackInteractor get() {
        return new FeedbackInteractor(apiClientFactoryProvider.get(), appPreferencesProvider.get(), captureResultPresenterProvider.get(), galleryFileManagerProvider.get(), deviceInfoProvider.get(), logPresenterProvider.get());
      }
    };
    // Cached, and the only reader of inspectionDataSenderProvider. Its first get() creates one
    // InspectionDataSender and one FeedbackInteractor, which then live as long as the component.
    this.senderManagerProvider = DoubleCheck.provider(new Provider<ru.bradavik.asko.inspection.FeedbackPresenter>() {
      @Override
      public ru.bradavik.asko.inspection.FeedbackPresenter get() {
        return new ru.bradavik.asko.inspection.FeedbackPresenter(appSchedulersProvider.get(), appPreferencesProvider.get(), deviceStatusProvider.get(), inspectionDataSenderProvider.get(), fileSendingPresenterProvider.get(), feedbackInteractorProvider.get());
      }
    });
    // New AuthPresenter per get(). Each also receives a new PushTopicManager, while its API
    // factory and AppPreferences are shared.
    this.authPresenterProvider = new Provider<AuthPresenter>() {
      @Override
      public AuthPresenter get() {
        return new AuthPresenter(apiClientFactoryProvider.get(), preferencesManagerProvider.get(), appSchedulersProvider.get(), pushTopicManagerProvider.get(), deviceInfoProvider.get(), appPreferencesProvider.get());
      }
    };
    this.agreementInteractorProvider = new Provider<AgreementInteractor>() {
      @Override
      public AgreementInteractor get() {
        return new AgreementInteractor(apiClientFactoryProvider.get());
      }
    };
    // Also receives its own PushTopicManager on every construction.
    this.sberIdInteractorProvider = new Provider<SberIdInteractor>() {
      @Override
      public SberIdInteractor get() {
        return new SberIdInteractor(apiClientFactoryProvider.get(), preferencesManagerProvider.get(), pushTopicManagerProvider.get());
      }
    };
    this.inspectionSenderProvider = new Provider<InspectionSender>() {
      @Override
      public InspectionSender get() {
        return new InspectionSender(apiClientFactoryProvider.get(), appPreferencesProvider.get());
      }
    };
    // Feeds only FilterPresenter, which combines it with the cached FilterRequest.
    this.filterDataLoaderProvider = new Provider<FilterDataLoader>() {
      @Override
      public FilterDataLoader get() {
        return new FilterDataLoader(apiClientFactoryProvider.get(), appSchedulersProvider.get(), appPreferencesProvider.get());
      }
    };
    this.rateUsInteractorProvider = new Provider<RateUsInteractor>() {
      @Override
      public RateUsInteractor get() {
        return new RateUsInteractor(appPreferencesProvider.get(), apiClientFactoryProvider.get(), appSchedulersProvider.get(), connectivityInteractorProvider.get());
      }
    };
    // Each construction builds both a new InspectionInteractor and a new process network
    // repository, alongside the cached preferences.
    this.inspectionFeatureInteractorProvider = new Provider<InspectionFeatureInteractor>() {
      @Override
      public InspectionFeatureInteractor get() {
        return new InspectionFeatureInteractor(statusRepositoryProvider.get(), serviceFeatureRepositoryProvider.get(), appPreferencesProvider.get(), inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get());
      }
    };
    // Like the feature interactor, it brings its own new InspectionInteractor and network
    // repository on every construction.
    this.quickPayoutInteractorProvider = new Provider<QuickPayoutInteractor>() {
      @Override
      public QuickPayoutInteractor get() {
        return new QuickPayoutInteractor(apiClientFactoryProvider.get(), appPreferencesProvider.get(), inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get());
      }
    };
    // InspectionInteractor2 and LocalInspectionInteractor on the next binding receive identical
    // argument lists in identical order; only the class differs.
    this.inspectionInteractor2Provider = new Provider<InspectionInteractor2>() {
      @Override
      public InspectionInteractor2 get() {
        return new InspectionInteractor2(localInspectionRepository2Provider.get(), localInspectionRepositoryProvider.get(), serviceRepositoryProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get());
      }
    };
    this.localInspectionInteractorProvider = new Provider<LocalInspectionInteractor>() {
      @Override
      public LocalInspectionInteractor get() {
        return new LocalInspectionInteractor(localInspectionRepository2Provider.get(), localInspectionRepositoryProvider.get(), serviceRepositoryProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get());
      }
    };
    // Twelve dependencies, among them a new InspectionInteractor and a new
    // InspectionFeatureInteractor that builds its own InspectionInteractor. So one
    // NewInspectionInteractor construction yields two separate InspectionInteractor objects.
    this.newInspectionInteractorProvider = new Provider<NewInspectionInteractor>() {
      @Override
      public NewInspectionInteractor get() {
        return new NewInspectionInteractor(serviceRepositoryProvider.get(), companyRepositoryProvider.get(), insureTypeDaoProvider.get(), formRepositoryProvider.get(), localInspectionRepository2Provider.get(), localInspectionRepositoryProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get(), appSchedulersProvider.get(), inspectionInteractorProvider.get(), deviceInfoProvider.get(), inspectionFeatureInteractorProvider.get());
      }
    };
    // After the query repository, its arguments repeat FileSendingPresenter's thirteen in the same
    // order, but uncached. Each get() therefore creates a new UnsentDataStore, LogPresenter and
    // LocalizedStrings instead of reusing the ones held by the cached FileSendingPresenter.
    this.inspectionProcessQueryInteractorProvider = new Provider<InspectionProcessQueryInteractor>() {
      @Override
      public InspectionProcessQueryInteractor get() {
        return new InspectionProcessQueryInteractor(inspectionQueryRepositoryProvider.get(), appSchedulersProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get(), deviceStatusProvider.get(), unsentDataStoreProvider.get(), connectivityInteractorProvider.get(), galleryFileManagerProvider.get(), metricsReporterProvider.get(), logPresenterProvider.get(), imageBoundsCalculatorProvider.get(), localInspectionRepository2Provider.get(), localizedStringsProvider.get(), eventBusProvider.get());
      }
    };
    // Captures eight providers, all assigned above. It must stay after the last of them, the local
    // inspection interactor.
    this.interactorSelectorProvider = PresenterFactory.create(inspectionRepositoryProvider, newInspectionInteractorProvider, inspectionRepository2Provider, inspectionProcessNetworkRepositoryProvider, fileSendingPresenterProvider, inspectionProcessQueryInteractorProvider, inspectionInteractor2Provider, localInspectionInteractorProvider);
    // Takes eight of the store wrappers, the Context, both preference objects, the API factory and
    // the ImageLoader. It is new per get(), and the inspection-package InspectionsPresenter is its
    // only reader.
    this.offlineSyncPresenterProvider = new Provider<OfflineSyncPresenter>() {
      @Override
      public OfflineSyncPresenter get() {
        return new OfflineSyncPresenter(apiClientFactoryProvider.get(), serviceRepositoryProvider.get(), noDeleteWarningRepositoryProvider.get(), insureTypeDaoProvider.get(), companyRepositoryProvider.get(), formRepositoryProvider.get(), statusRepositoryProvider.get(), processStepDaoProvider.get(), preferencesManagerProvider.get(), appPreferencesProvider.get(), imageLoaderProvider.get(), contextProvider.get(), serviceFeatureRepositoryProvider.get());
      }
    };
    // Thin wrapper over the search-variant repository. The inspection-package InspectionsPresenter
    // is its only reader.
    this.searchVariantsInteractorProvider = new Provider<SearchVariantsInteractor>() {
      @Override
      public SearchVariantsInteractor get() {
        return new SearchVariantsInteractor(searchVariantRepositoryProvider.get());
      }
    };
    // Ten dependencies. This inspection-package presenter is injected into four other presenters,
    // and each receives a new one.
    this.inspectionsProvider = new Provider<ru.bradavik.asko.inspection.InspectionsPresenter>() {
      @Override
      public ru.bradavik.asko.inspection.InspectionsPresenter get() {
        return new ru.bradavik.asko.inspection.InspectionsPresenter(appPreferencesProvider.get(), authPresenterProvider.get(), inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), offlineSyncPresenterProvider.get(), fileSendingPresenterProvider.get(), appSchedulersProvider.get(), inspectionSearchUseCaseProvider.get(), searchVariantsInteractorProvider.get(), inspectionLoadingRelayProvider.get());
      }
    };
    // Pairs the network query repository with the settings dependencies. Only StartupPresenter
    // reads it.
    this.repositorySettingsInteractorProvider = new Provider<RepositorySettingsInteractor>() {
      @Override
      public RepositorySettingsInteractor get() {
        return new RepositorySettingsInteractor(networkQueryRepositoryProvider.get(), preferencesManagerProvider.get(), apiClientFactoryProvider.get(), appPreferencesProvider.get(), languageStoreProvider.get());
      }
    };
    // Captures contextProvider and screenshotInteractorProvider, both assigned above.
    this.feedbackButtonViewProvider = FeedbackButtonViewFactory.create(contextProvider, screenshotInteractorProvider);
    // From here on every presenter binding is anonymous, so their order among themselves places no
    // constraint. Each get() yields a new presenter, and this one goes to MainActivity.
    this.startupPresenter2Provider = new Provider<StartupPresenter2>() {
      @Override
      public StartupPresenter2 get() {
        return new StartupPresenter2(appPreferencesProvider.get(), senderManagerProvider.get(), appSchedulersProvider.get());
      }
    };
    this.loginPresenter3Provider = new Provider<LoginPresenter3>() {
      @Override
      public LoginPresenter3 get() {
        // Twelve dependencies, including a new InspectionRepository and the shared SberAuthModel.
        // LoginFragment receives it.
        return new LoginPresenter3(authPresenterProvider.get(), phoneValidatorProvider.get(), appSchedulersProvider.get(), permissionsRequesterProvider.get(), deviceStatusProvider.get(), languageStoreProvider.get(), defaultStringsProvider.get(), appPreferencesProvider.get(), localizedStringsProvider.get(), preferencesManagerProvider.get(), inspectionRepositoryProvider.get(), sberAuthModelProvider.get());
      }
    };
    this.sberAuthPresenterProvider = new Provider<SberAuthPresenter>() {
      @Override
      public SberAuthPresenter get() {
        // Injected into SberIdLoginFragment. Its AuthPresenter and InspectionRepository are new
        // per construction, while the SberAuthModel is the cached one.
        return new SberAuthPresenter(appSchedulersProvider.get(), sberIdInteractorProvider.get(), systemInfoModelProvider.get(), sberAuthModelProvider.get(), deviceStatusProvider.get(), installReferrerInteractorProvider.get(), appPreferencesProvider.get(), authPresenterProvider.get(), inspectionRepositoryProvider.get(), localizedStringsProvider.get());
      }
    };
    this.startupPresenter3Provider = new Provider<StartupPresenter3>() {
      @Override
      public StartupPresenter3 get() {
        // Goes to NavigationFragment, together with the cached FileSendingPresenter.
        return new StartupPresenter3(appPreferencesProvider.get(), fileSendingPresenterProvider.get(), pushTopicManagerProvider.get(), localizedStringsProvider.get());
      }
    };
    this.inspectionListPresenter2Provider = new Provider<InspectionListPresenter2>() {
      @Override
      public InspectionListPresenter2 get() {
        return new InspectionListPresenter2(senderManagerProvider.get(), appSchedulersProvider.get(), fileSendingPresenterProvider.get(), logPresenterProvider.get(), appPreferencesProvider.get(), localizedStringsProvider.get(), languageStoreProvider.get(), inspectionsProvider.get(), eventBusProvider.get(), sberAuthModelProvider.get());
      }
    };
    this.startupPresenterProvider = new Provider<StartupPresenter>() {
      @Override
      public StartupPresenter get() {
        // Injected into SettingsFragment. It reaches settings through two interactors and also
        // builds a new inspection-package InspectionsPresenter.
        return new StartupPresenter(appPreferencesProvider.get(), settingsInteractorProvider.get(), repositorySettingsInteractorProvider.get(), permissionsRequesterProvider.get(), galleryFileManagerProvider.get(), localizedStringsProvider.get(), appSchedulersProvider.get(), inspectionsProvider.get());
      }
    };
    this.loginPresenter2Provider = new Provider<LoginPresenter2>() {
      @Override
      public LoginPresenter2 get() {
        return new LoginPresenter2(authPresenterProvider.get(), phoneValidatorProvider.get(), appSchedulersProvider.get(), permissionsRequesterProvider.get(), deviceStatusProvider.get(), defaultStringsProvider.get(), appPreferencesProvider.get(), localizedStringsProvider.get());
      }
    };
    this.filterPresenterProvider = new Provider<FilterPresenter>() {
      @Override
      public FilterPresenter get() {
        // Combines a new FilterDataLoader with the cached FilterRequest that InspectionInteractor
        // also holds.
        return new FilterPresenter(filterDataLoaderProvider.get(), appSchedulersProvider.get(), defaultStringsProvider.get(), filterRequestProvider.get());
      }
    };
    this.mediaFilePresenterProvider = new Provider<MediaFilePresenter>() {
      @Override
      public MediaFilePresenter get() {
        return new MediaFilePresenter(appSchedulersProvider.get(), fileDownloaderProvider.get(), localizedStringsProvider.get());
      }
    };
    this.newInspectionPresenterProvider = new Provider<NewInspectionPresenter>() {
      @Override
      public NewInspectionPresenter get() {
        // Injected into NewInspectionDynamicFragment.
        return new NewInspectionPresenter(appSchedulersProvider.get(), newInspectionInteractorProvider.get(), inspectionInteractor2Provider.get(), imageLoaderProvider.get(), permissionsRequesterProvider.get(), localizedStringsProvider.get());
      }
    };
    this.newInspectionPresenter2Provider = new Provider<NewInspectionPresenter2>() {
      @Override
      public NewInspectionPresenter2 get() {
        // NewInspectionPresenter2, NewInspectionPresenter3 and InspectionSendPresenter each get a
        // new InspectionRepository but the same InspectionRequestModel. Whatever state that model
        // holds is therefore common to the object-car, person and photo fragments.
        return new NewInspectionPresenter2(galleryFileManagerProvider.get(), inspectionRepositoryProvider.get(), inspectionRequestModelProvider.get());
      }
    };
    this.inspectionPresenter2Provider = new Provider<InspectionPresenter2>() {
      @Override
      public InspectionPresenter2 get() {
        // Takes the Context directly in addition to the InteractorSelector.
        // InspectionFixingActivity receives it.
        return new InspectionPresenter2(contextProvider.get(), interactorSelectorProvider.get(), localizedStringsProvider.get(), appSchedulersProvider.get());
      }
    };
    this.newInspectionPresenter3Provider = new Provider<NewInspectionPresenter3>() {
      @Override
      public NewInspectionPresenter3 get() {
        return new NewInspectionPresenter3(inspectionRepositoryProvider.get(), inspectionRequestModelProvider.get());
      }
    };
    this.inspectionSendPresenterProvider = new Provider<InspectionSendPresenter>() {
      @Override
      public InspectionSendPresenter get() {
        return new InspectionSendPresenter(inspectionRepositoryProvider.get(), inspectionRequestModelProvider.get());
      }
    };
    this.newInspectionPresenter4Provider = new Provider<NewInspectionPresenter4>() {
      @Override
      public NewInspectionPresenter4 get() {
        // The only consumer of BrandConfig. It also holds the cached sender manager, and
        // NewInspectionServiceFragment receives it.
        return new NewInspectionPresenter4(senderManagerProvider.get(), newInspectionInteractorProvider.get(), inspectionRequestModelProvider.get(), appSchedulersProvider.get(), brandConfigProvider.get(), localizedStringsProvider.get());
      }
    };
    this.feedbackPresenterProvider = new Provider<FeedbackPresenter>() {
      @Override
      public FeedbackPresenter get() {
        // Presenter-package FeedbackPresenter. Its FeedbackInteractor is new per construction,
        // unlike the one kept inside the cached sender manager.
        return new FeedbackPresenter(logPresenterProvider.get(), feedbackInteractorProvider.get(), appSchedulersProvider.get(), galleryFileManagerProvider.get(), localizedStringsProvider.get());
      }
    };
    this.authorizationPresenterProvider = new Provider<AuthorizationPresenter>() {
      @Override
      public AuthorizationPresenter get() {
        return new AuthorizationPresenter(authPresenterProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get());
      }
    };
    this.itemListPresenter2Provider = new Provider<ItemListPresenter2>() {
      @Override
      public ItemListPresenter2 get() {
        return new ItemListPresenter2(appPreferencesProvider.get());
      }
    };
    this.cameraPresenterProvider = new Provider<CameraPresenter>() {
      @Override
      public CameraPresenter get() {
        return new CameraPresenter(permissionsRequesterProvider.get());
      }
    };
    this.languagePresenterProvider = new Provider<LanguagePresenter>() {
      @Override
      public LanguagePresenter get() {
        return new LanguagePresenter(languageStoreProvider.get(), appPreferencesProvider.get());
      }
    };
    this.fieldSelectionPresenterProvider = new Provider<FieldSelectionPresenter>() {
      @Override
      public FieldSelectionPresenter get() {
        // No dependencies. CheckboxesActivity gets it.
        return new FieldSelectionPresenter();
      }
    };
    this.contractPresenterProvider = new Provider<ContractPresenter>() {
      @Override
      public ContractPresenter get() {
        // Injected into ContractActivity. Its only dependency is a new InspectionInteractor.
        return new ContractPresenter(inspectionInteractorProvider.get());
      }
    };
    this.sberAuthPresenter2Provider = new Provider<SberAuthPresenter2>() {
      @Override
      public SberAuthPresenter2 get() {
        // Injected into ErrorActivity, not into a Sber screen.
        return new SberAuthPresenter2(sberAuthModelProvider.get(), localizedStringsProvider.get(), appSchedulersProvider.get(), inspectionRepositoryProvider.get());
      }
    };
    this.dynamicFieldPresenter2Provider = new Provider<DynamicFieldPresenter2>() {
      @Override
      public DynamicFieldPresenter2 get() {
        // This presenter and DynamicFieldPresenter on the next binding get the same six
        // dependencies in the same order. GroupActivity uses this one and GroupEditActivity the
        // other.
        return new DynamicFieldPresenter2(interactorSelectorProvider.get(), inspectionInteractor2Provider.get(), appSchedulersProvider.get(), imageLoaderProvider.get(), permissionsRequesterProvider.get(), localizedStringsProvider.get());
      }
    };
    this.dynamicFieldPresenterProvider = new Provider<DynamicFieldPresenter>() {
      @Override
      public DynamicFieldPresenter get() {
        return new DynamicFieldPresenter(interactorSelectorProvider.get(), inspectionInteractor2Provider.get(), appSchedulersProvider.get(), imageLoaderProvider.get(), permissionsRequesterProvider.get(), localizedStringsProvider.get());
      }
    };
    this.inspectionAgreementPresenterProvider = new Provider<InspectionAgreementPresenter>() {
      @Override
      public InspectionAgreementPresenter get() {
        return new InspectionAgreementPresenter(appSchedulersProvider.get(), inspectionInteractorProvider.get(), localizedStringsProvider.get());
      }
    };
    this.smsCodePresenterProvider = new Provider<SmsCodePresenter>() {
      @Override
      public SmsCodePresenter get() {
        return new SmsCodePresenter(appPreferencesProvider.get(), appSchedulersProvider.get(), inspectionInteractorProvider.get());
      }
    };
    this.inspectionDetailPresenterProvider = new Provider<InspectionDetailPresenter>() {
      @Override
      public InspectionDetailPresenter get() {
        // Eighteen dependencies, the largest presenter here. Building one also builds a new
        // InspectionFeatureInteractor, which in turn creates its own InspectionInteractor and
        // network repository.
        return new InspectionDetailPresenter(senderManagerProvider.get(), appPreferencesProvider.get(), eventBusProvider.get(), serviceRepositoryProvider.get(), appSchedulersProvider.get(), localInspectionRepository2Provider.get(), inspectionInteractorProvider.get(), permissionsRequesterProvider.get(), logPresenterProvider.get(), interactorSelectorProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), fileSendingPresenterProvider.get(), localizedStringsProvider.get(), galleryFileManagerProvider.get(), rateUsInteractorProvider.get(), inspectionFeatureInteractorProvider.get(), inspectionsProvider.get(), connectivityInteractorProvider.get());
      }
    };
    this.inspectionFormPresenterProvider = new Provider<InspectionFormPresenter>() {
      @Override
      public InspectionFormPresenter get() {
        // Injected into InspectionDynamicActivity. It mixes cached objects (the aggregate
        // repository and ImageLoader) with new interactors.
        return new InspectionFormPresenter(inspectionInteractorProvider.get(), appSchedulersProvider.get(), inspectionInteractor2Provider.get(), appPreferencesProvider.get(), imageLoaderProvider.get(), serviceRepositoryProvider.get(), permissionsRequesterProvider.get(), localInspectionRepository2Provider.get(), eventBusProvider.get(), interactorSelectorProvider.get(), inspectionProcessNetworkRepositoryProvider.get());
      }
    };
    this.insuredFormPresenterProvider = new Provider<InsuredFormPresenter>() {
      @Override
      public InsuredFormPresenter get() {
        return new InsuredFormPresenter(inspectionInteractorProvider.get(), galleryFileManagerProvider.get());
      }
    };
    this.instructionResultPresenterProvider = new Provider<InstructionResultPresenter>() {
      @Override
      public InstructionResultPresenter get() {
        return new InstructionResultPresenter(appSchedulersProvider.get(), imageLoaderProvider.get());
      }
    };
    this.inspectionListPresenterProvider = new Provider<InspectionListPresenter>() {
      @Override
      public InspectionListPresenter get() {
        // Injected into NewInspectionActivity, despite the list-style name.
        return new InspectionListPresenter(inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), inspectionFeatureInteractorProvider.get());
      }
    };
    this.dynamicFormPresenterProvider = new Provider<DynamicFormPresenter>() {
      @Override
      public DynamicFormPresenter get() {
        return new DynamicFormPresenter(inspectionInteractor2Provider.get(), permissionsRequesterProvider.get(), imageLoaderProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get());
      }
    };
    this.processInspectionPresenterProvider = new Provider<ProcessInspectionPresenter>() {
      @Override
      public ProcessInspectionPresenter get() {
        return new ProcessInspectionPresenter(localInspectionRepository2Provider.get(), serviceRepositoryProvider.get(), imageLoaderProvider.get(), appSchedulersProvider.get(), inspectionRepository2Provider.get(), inspectionProcessNetworkRepositoryProvider.get(), inspectionInteractorProvider.get(), localizedStringsProvider.get(), inspectionFeatureInteractorProvider.get());
      }
    };
    this.processPresenterProvider = new Provider<ProcessPresenter>() {
      @Override
      public ProcessPresenter get() {
        // Paired with ProcessStepsPresenter in the ProcessFileActivity injector.
        return new ProcessPresenter(inspectionProcessNetworkRepositoryProvider.get(), inspectionInteractorProvider.get(), inspectionFeatureInteractorProvider.get(), interactorSelectorProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get());
      }
    };
    this.processStepsPresenterProvider = new Provider<ProcessStepsPresenter>() {
      @Override
      public ProcessStepsPresenter get() {
        return new ProcessStepsPresenter(localizedStringsProvider.get(), localInspectionRepository2Provider.get(), inspectionFeatureInteractorProvider.get(), appSchedulersProvider.get());
      }
    };
    this.locationPresenterProvider = new Provider<LocationPresenter>() {
      @Override
      public LocationPresenter get() {
        return new LocationPresenter(sensorMonitorProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get());
      }
    };
    this.stepsPresenterProvider = new Provider<StepsPresenter>() {
      @Override
      public StepsPresenter get() {
        return new StepsPresenter(interactorSelectorProvider.get(), appSchedulersProvider.get(), appPreferencesProvider.get(), senderManagerProvider.get(), localizedStringsProvider.get());
      }
    };
    this.inspectionProcessPresenterProvider = new Provider<InspectionProcessPresenter>() {
      @Override
      public InspectionProcessPresenter get() {
        // Injected into ProcessTutorialActivity. It is the one presenter that takes the
        // process-step DAO directly.
        return new InspectionProcessPresenter(inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), permissionsRequesterProvider.get(), inspectionFeatureInteractorProvider.get(), deviceStatusProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get(), localInspectionRepository2Provider.get(), processStepDaoProvider.get());
      }
    };
    this.inspectionPresenterProvider = new Provider<InspectionPresenter>() {
      @Override
      public InspectionPresenter get() {
        // QuickPayoutInfoActivity receives this presenter, which reaches payouts through a new
        // QuickPayoutInteractor.
        return new InspectionPresenter(inspectionInteractorProvider.get(), appSchedulersProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), quickPayoutInteractorProvider.get(), localizedStringsProvider.get());
      }
    };
    this.quickPayoutPresenterProvider = new Provider<QuickPayoutPresenter>() {
      @Override
      public QuickPayoutPresenter get() {
        // Injected into QuickPayoutResultActivity.
        return new QuickPayoutPresenter(inspectionInteractorProvider.get(), inspectionProcessNetworkRepositoryProvider.get(), appSchedulersProvider.get(), quickPayoutInteractorProvider.get());
      }
    };
    this.quickPayoutPresenter2Provider = new Provider<QuickPayoutPresenter2>() {
      @Override
      public QuickPayoutPresenter2 get() {
        // Injected into QuickPayoutSmsActivity.
        return new QuickPayoutPresenter2(quickPayoutInteractorProvider.get(), appSchedulersProvider.get(), localizedStringsProvider.get());
      }
    };
    this.passwordResetPresenterProvider = new Provider<PasswordResetPresenter>() {
      @Override
      public PasswordResetPresenter get() {
        return new PasswordResetPresenter(authPresenterProvider.get(), appSchedulersProvider.get(), permissionsRequesterProvider.get(), deviceStatusProvider.get(), localizedStringsProvider.get());
      }
    };
    this.loginPresenterProvider = new Provider<LoginPresenter>() {
      @Override
      public LoginPresenter get() {
        // Goes to ResetPasswordVerifyActivity.
        return new LoginPresenter(authPresenterProvider.get(), appSchedulersProvider.get(), deviceStatusProvider.get(), permissionsRequesterProvider.get(), appPreferencesProvider.get(), localizedStringsProvider.get(), sberAuthModelProvider.get(), inspectionRepositoryProvider.get());
      }
    };
    this.sberIdAuthPresenterProvider = new Provider<SberIdAuthPresenter>() {
      @Override
      public SberIdAuthPresenter get() {
        // Injected into SberApp2AppActivity.
        return new SberIdAuthPresenter(appPreferencesProvider.get(), sberIdInteractorProvider.get(), appSchedulersProvider.get(), systemInfoModelProvider.get(), inspectionRepositoryProvider.get(), authPresenterProvider.get(), sberAuthModelProvider.get());
      }
    };
    this.sberPersonDataPresenterProvider = new Provider<SberPersonDataPresenter>() {
      @Override
      public SberPersonDataPresenter get() {
        // Injected into SberIdResultActivity.
        return new SberPersonDataPresenter(appSchedulersProvider.get(), sberIdInteractorProvider.get(), sberAuthModelProvider.get(), authPresenterProvider.get(), inspectionRepositoryProvider.get(), localizedStringsProvider.get());
      }
    };
    this.sberIdPresenterProvider = new Provider<SberIdPresenter>() {
      @Override
      public SberIdPresenter get() {
        return new SberIdPresenter(appSchedulersProvider.get(), sberIdInteractorProvider.get(), sberAuthModelProvider.get(), localizedStringsProvider.get());
      }
    };
    this.searchRequestPresenterProvider = new Provider<SearchRequestPresenter>() {
      @Override
      public SearchRequestPresenter get() {
        // This and the next two presenters each take only the cached InspectionRequestModel (this
        // one also takes the schedulers). CarDataDispatcher bundles all three.
        return new SearchRequestPresenter(inspectionRequestModelProvider.get(), appSchedulersProvider.get());
      }
    };
    this.resetSelectionPresenterProvider = new Provider<ResetSelectionPresenter>() {
      @Override
      public ResetSelectionPresenter get() {
        return new ResetSelectionPresenter(inspectionRequestModelProvider.get());
      }
    };
    this.requestResetPresenterProvider = new Provider<RequestResetPresenter>() {
      @Override
      public RequestResetPresenter get() {
        return new RequestResetPresenter(inspectionRequestModelProvider.get());
      }
    };
    this.processListPresenterProvider = new Provider<ProcessListPresenter>() {
      @Override
      public ProcessListPresenter get() {
        return new ProcessListPresenter(interactorSelectorProvider.get(), appSchedulersProvider.get());
      }
    };
    this.inspectionStepsPresenterProvider = new Provider<InspectionStepsPresenter>() {
      @Override
      public InspectionStepsPresenter get() {
        return new InspectionStepsPresenter(appSchedulersProvider.get(), localInspectionRepository2Provider.get(), interactorSelectorProvider.get());
      }
    };
    this.groupFieldsPresenterProvider = new Provider<GroupFieldsPresenter>() {
      @Override
      public GroupFieldsPresenter get() {
        // No dependencies. SelectorActivity gets it.
        return new GroupFieldsPresenter();
      }
    };
    this.sharePresenterProvider = new Provider<SharePresenter>() {
      @Override
      public SharePresenter get() {
        // Injected into ShareInspectionActivity. It is the only reader of InspectionSender and
        // ContactReader.
        return new SharePresenter(inspectionSenderProvider.get(), appSchedulersProvider.get(), permissionsRequesterProvider.get(), contactReaderProvider.get(), localizedStringsProvider.get());
      }
    };
    this.registrationPresenterProvider = new Provider<RegistrationPresenter>() {
      @Override
      public RegistrationPresenter get() {
        return new RegistrationPresenter(authPresenterProvider.get(), appSchedulersProvider.get(), permissionsRequesterProvider.get(), deviceStatusProvider.get(), defaultStringsProvider.get(), phoneValidatorProvider.get(), localizedStringsProvider.get());
      }
    };
    this.smsVerificationPresenterProvider = new Provider<SmsVerificationPresenter>() {
      @Override
      public SmsVerificationPresenter get() {
        // Injected into SignUpVerifyActivity. It mixes the cached SberAuthModel with new auth and
        // Sber interactors.
        return new SmsVerificationPresenter(appSchedulersProvider.get(), authPresenterProvider.get(), sberIdInteractorProvider.get(), localizedStringsProvider.get(), sberAuthModelProvider.get(), inspectionRepositoryProvider.get());
      }
    };
    this.inspectionsPresenterProvider = new Provider<InspectionsPresenter>() {
      @Override
      public InspectionsPresenter get() {
        // Presenter-package InspectionsPresenter for UserProfileActivity. Each construction nests
        // a new inspection-package InspectionsPresenter.
        return new InspectionsPresenter(appPreferencesProvider.get(), localizedStringsProvider.get(), authPresenterProvider.get(), appSchedulersProvider.get(), inspectionInteractor2Provider.get(), imageLoaderProvider.get(), permissionsRequesterProvider.get(), inspectionsProvider.get());
      }
    };
    this.agreementPresenterProvider = new Provider<AgreementPresenter>() {
      @Override
      public AgreementPresenter get() {
        // UserRuleActivity receives this presenter, while AgreementActivity is wired to
        // AuthorizationPresenter.
        return new AgreementPresenter(agreementInteractorProvider.get(), appSchedulersProvider.get());
      }
    };
    this.carDataDispatcherProvider = new Provider<CarDataDispatcher>() {
      @Override
      public CarDataDispatcher get() {
        // The three presenters are new on every get(), but they share the one cached
        // InspectionRequestModel.
        return new CarDataDispatcher(searchRequestPresenterProvider.get(), resetSelectionPresenterProvider.get(), requestResetPresenterProvider.get());
      }
    };
  }

  /**
   * Second half of the setup: the screens' members injectors, each capturing the presenter and
   * helper providers assigned in initialize. The constructor must therefore run initialize first.
   */
  private void initialize2(final Builder builder) {
    // AgreementActivity is wired to AuthorizationPresenter plus LocalizedStrings.
    this.agreementActivityMembersInjector = AgreementActivity_MembersInjector.create(authorizationPresenterProvider, localizedStringsProvider);
    // CallSupportFragment takes only ItemListPresenter2.
    this.callSupportFragmentMembersInjector = CallSupportFragment_MembersInjector.create(itemListPresenter2Provider);
    this.cameraDocumentActivityMembersInjector = CameraDocumentActivity_MembersInjector.create(cameraPresenterProvider, logPresenterProvider);
    this.changeLanguageActivityMembersInjector = ChangeLanguageActivity_MembersInjector.create(languagePresenterProvider);
    this.checkboxesActivityMembersInjector = CheckboxesActivity_MembersInjector.create(fieldSelectionPresenterProvider, localizedStringsProvider);
    this.contractActivityMembersInjector = ContractActivity_MembersInjector.create(contractPresenterProvider);
    // ErrorActivity is wired to SberAuthPresenter2.
    this.errorActivityMembersInjector = ErrorActivityMembersInjector.create(sberAuthPresenter2Provider, localizedStringsProvider);
    this.feedbackActivityMembersInjector = FeedbackActivityMembersInjector.create(feedbackPresenterProvider);
    // GroupActivity gets the "2" variant of the dynamic field presenter, and GroupEditActivity on
    // the next line gets the other.
    this.groupActivityMembersInjector = GroupActivityMembersInjector.create(dynamicFieldPresenter2Provider);
    this.groupEditActivityMembersInjector = GroupEditActivityMembersInjector.create(dynamicFieldPresenterProvider, localizedStringsProvider);
    this.inspectionAgreementActivityMembersInjector = InspectionAgreementActivityMembersInjector.create(inspectionAgreementPresenterProvider, localizedStringsProvider);
    this.inspectionAgreementVerifyActivityMembersInjector = InspectionAgreementVerifyActivityMembersInjector.create(smsCodePresenterProvider);
    this.inspectionDetailActivityMembersInjector = InspectionDetailActivityMembersInjector.create(inspectionDetailPresenterProvider, imageLoaderProvider, localizedStringsProvider);
    // InspectionFixingActivity gets InspectionPresenter2 together with a LogPresenter.
    this.inspectionFixingActivityMembersInjector = InspectionFixingActivityMembersInjector.create(inspectionPresenter2Provider, logPresenterProvider, localizedStringsProvider);
    this.inspectionDynamicActivityMembersInjector = InspectionDynamicActivityMembersInjector.create(inspectionFormPresenterProvider, imageLoaderProvider);
    this.inspectionPersonActivityMembersInjector = InspectionPersonActivityMembersInjector.create(insuredFormPresenterProvider);
    this.instructionResultActivityMembersInjector = InstructionResultActivityMembersInjector.create(instructionResultPresenterProvider);
    // MainActivity's only injected binding is StartupPresenter2.
    this.mainActivityMembersInjector = MainActivityMembersInjector.create(startupPresenter2Provider);
    // NewInspectionActivity receives InspectionListPresenter.
    this.newInspectionActivityMembersInjector = NewInspectionActivityMembersInjector.create(inspectionListPresenterProvider, localizedStringsProvider);
    this.newInspectionProcessActivityMembersInjector = NewInspectionProcessActivityMembersInjector.create(dynamicFormPresenterProvider, localizedStringsProvider);
    // Apart from the presenter, ProcessActivity also takes the scheduler holder directly.
    this.processActivityMembersInjector = ProcessActivityMembersInjector.create(processInspectionPresenterProvider, imageLoaderProvider, localizedStringsProvider, appSchedulersProvider);
    // ProcessFileActivity is the one activity that receives two presenter providers.
    this.processFileActivityMembersInjector = ProcessFileActivityMembersInjector.create(processPresenterProvider, processStepsPresenterProvider, localizedStringsProvider, appSchedulersProvider);
    this.processGPSActivityMembersInjector = ProcessGPSActivityMembersInjector.create(locationPresenterProvider, imageLoaderProvider, localizedStringsProvider);
    this.processResultActivityMembersInjector = ProcessResultActivityMembersInjector.create(stepsPresenterProvider, localizedStringsProvider);
    this.processTutorialActivityMembersInjector = ProcessTutorialActivity_MembersInjector.create(inspectionProcessPresenterProvider, imageLoaderProvider, localizedStringsProvider);
    // QuickPayoutInfoActivity receives InspectionPresenter.
    this.quickPayoutInfoActivityMembersInjector = QuickPayoutInfoActivity_MembersInjector.create(inspectionPresenterProvider, localizedStringsProvider);
    this.quickPayoutResultActivityMembersInjector = QuickPayoutResultActivity_MembersInjector.create(quickPayoutPresenterProvider, localizedStringsProvider);
    this.quickPayoutSmsActivityMembersInjector = QuickPayoutSmsActivity_MembersInjector.create(quickPayoutPresenter2Provider, localizedStringsProvider);
    this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(passwordResetPresenterProvider);
    // ResetPasswordVerifyActivity is wired to LoginPresenter.
    this.resetPasswordVerifyActivityMembersInjector = ResetPasswordVerifyActivity_MembersInjector.create(loginPresenterProvider);
    this.sberApp2AppActivityMembersInjector = SberApp2AppActivity_MembersInjector.create(sberIdAuthPresenterProvider, localizedStringsProvider);
    this.sberIdResultActivityMembersInjector = SberIdResultActivity_MembersInjector.create(sberPersonDataPresenterProvider, imageLoaderProvider);
    this.sberIdSignUpActivityMembersInjector = SberIdSignUpActivity_MembersInjector.create(sberIdPresenterProvider);
    // SelectCarDataActivity takes the dispatcher rather than its three presenters.
    this.selectCarDataActivityMembersInjector = SelectCarDataActivityMembersInjector.create(carDataDispatcherProvider, localizedStringsProvider);
    this.selectProcessTypeActivityMembersInjector = SelectProcessTypeActivityMembersInjector.create(processListPresenterProvider, imageLoaderProvider);
    this.selectStepActivityMembersInjector = SelectStepActivityMembersInjector.create(inspectionStepsPresenterProvider);
    this.selectorActivityMembersInjector = SelectorActivityMembersInjector.create(groupFieldsPresenterProvider, localizedStringsProvider);
    this.shareInspectionActivityMembersInjector = ShareInspectionActivityMembersInjector.create(sharePresenterProvider, localizedStringsProvider);
    this.signUpActivityMembersInjector = SignUpActivityMembersInjector.create(registrationPresenterProvider);
    this.signUpVerifyActivityMembersInjector = SignUpVerifyActivityMembersInjector.create(smsVerificationPresenterProvider);
    this.userProfileActivityMembersInjector = UserProfileActivityMembersInjector.create(inspectionsPresenterProvider, localizedStringsProvider);
    this.userRuleActivityMembersInjector = UserRuleActivityMembersInjector.create(agreementPresenterProvider);
    this.aboutFragmentMembersInjector = AboutFragmentMembersInjector.create(localizedStringsProvider);
    // CarPriceLoginFragment is wired to LoginPresenter2.
    this.carPriceLoginFragmentMembersInjector = CarPriceLoginFragmentMembersInjector.create(loginPresenter2Provider);
    this.filterFragmentMembersInjector = FilterFragmentMembersInjector.create(filterPresenterProvider);
    this.galleryPdfFragmentMembersInjector = GalleryPdfFragmentMembersInjector.create(mediaFilePresenterProvider);
    // Five providers, the most of any screen. The ImageLoader and AppPreferences behind it are
    // cached, while the presenter, button view and LocalizedStrings are new per get().
    this.inspectionsListFragmentMembersInjector = InspectionsListFragmentMembersInjector.create(inspectionListPresenter2Provider, imageLoaderProvider, feedbackButtonViewProvider, localizedStringsProvider, appPreferencesProvider);
    this.loginFragmentMembersInjector = LoginFragmentMembersInjector.create(loginPresenter3Provider, localizedStringsProvider);
    this.navigationFragmentMembersInjector = NavigationFragmentMembersInjector.create(startupPresenter3Provider, localizedStringsProvider);
    this.newInspectionDynamicFragmentMembersInjector = NewInspectionDynamicFragmentMembersInjector.create(newInspectionPresenterProvider);
    this.newInspectionObjectCarFragmentMembersInjector = NewInspectionObjectCarFragmentMembersInjector.create(newInspectionPresenter2Provider);
    this.newInspectionPersonFragmentMembersInjector = NewInspectionPersonFragmentMembersInjector.create(newInspectionPresenter3Provider);
    // NewInspectionPhotoFragment is wired to InspectionSendPresenter.
    this.newInspectionPhotoFragmentMembersInjector = NewInspectionPhotoFragmentMembersInjector.create(inspectionSendPresenterProvider);
    this.newInspectionServiceFragmentMembersInjector = NewInspectionServiceFragmentMembersInjector.create(newInspectionPresenter4Provider);
    // SberIdLoginFragment is wired to SberAuthPresenter.
    this.sberIdLoginFragmentMembersInjector = SberIdLoginFragmentMembersInjector.create(sberAuthPresenterProvider);
    // SettingsFragment is wired to StartupPresenter.
    this.settingsFragmentMembersInjector = SettingsFragmentMembersInjector.create(startupPresenterProvider);
    // Shares feedbackPresenterProvider with FeedbackActivity.
    this.technicalSupportFragmentMembersInjector = TechnicalSupportFragmentMembersInjector.create(feedbackPresenterProvider, localizedStringsProvider);
    // The App gets only LocalizedStrings.
    this.appMembersInjector = AppMembersInjector.create(localizedStringsProvider);
  }

  /**
   * This named method and the inject(SettingsFragment) overload further down forward to the same
   * injector, so either entry gives the same result.
   */
  @Override
  public void injectSettingsFragment(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSberIdSignUpActivity(SberIdSignUpActivity activity) {
    sberIdSignUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectAboutFragment(AboutFragment fragment) {
    aboutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLoginFragment(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectFilterFragment(FilterFragment fragment) {
    filterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectInspectionDynamicActivity(InspectionDynamicActivity activity) {
    inspectionDynamicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGroupEditActivity(GroupEditActivity activity) {
    groupEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionDynamicFragment(NewInspectionDynamicFragment fragment) {
    newInspectionDynamicFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCallSupportFragment(CallSupportFragment fragment) {
    callSupportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectErrorActivity(ErrorActivity activity) {
    errorActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The App has no inject overload, so this is its only entry point.
   */
  @Override
  public void injectApp(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Reachable only through this named method, as there is no inject(UserRuleActivity) overload.
   */
  @Override
  public void injectUserRuleActivity(UserRuleActivity activity) {
    userRuleActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Reachable only through this named method, as there is no inject(SelectProcessTypeActivity)
   * overload.
   */
  @Override
  public void injectSelectProcessTypeActivity(SelectProcessTypeActivity activity) {
    selectProcessTypeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProcessTutorialActivity(ProcessTutorialActivity activity) {
    processTutorialActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectResetPasswordVerifyActivity(ResetPasswordVerifyActivity activity) {
    resetPasswordVerifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionServiceFragment(NewInspectionServiceFragment fragment) {
    newInspectionServiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectContractActivity(ContractActivity activity) {
    contractActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectQuickPayoutInfoActivity(QuickPayoutInfoActivity activity) {
    quickPayoutInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProcessActivity(ProcessActivity activity) {
    processActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectShareInspectionActivity(ShareInspectionActivity activity) {
    shareInspectionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGroupActivity(GroupActivity activity) {
    groupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectChangeLanguageActivity(ChangeLanguageActivity activity) {
    changeLanguageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNavigationFragment(NavigationFragment fragment) {
    navigationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectInspectionPersonActivity(InspectionPersonActivity activity) {
    inspectionPersonActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSberApp2AppActivity(SberApp2AppActivity activity) {
    sberApp2AppActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionPhotoFragment(NewInspectionPhotoFragment fragment) {
    newInspectionPhotoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSberIdResultActivity(SberIdResultActivity activity) {
    sberIdResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Reachable only through this named method, as there is no inject(UserProfileActivity) overload.
   */
  @Override
  public void injectUserProfileActivity(UserProfileActivity activity) {
    userProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionProcessActivity(NewInspectionProcessActivity activity) {
    newInspectionProcessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionPersonFragment(NewInspectionPersonFragment fragment) {
    newInspectionPersonFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCameraDocumentActivity(CameraDocumentActivity activity) {
    cameraDocumentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProcessFileActivity(ProcessFileActivity activity) {
    processFileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProcessResultActivity(ProcessResultActivity activity) {
    processResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectInstructionResultActivity(InstructionResultActivity activity) {
    instructionResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Reachable only through this named method, as there is no inject(SelectCarDataActivity)
   * overload.
   */
  @Override
  public void injectSelectCarDataActivity(SelectCarDataActivity activity) {
    selectCarDataActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGalleryPdfFragment(GalleryPdfFragment fragment) {
    galleryPdfFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectNewInspectionObjectCarFragment(NewInspectionObjectCarFragment fragment) {
    newInspectionObjectCarFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSignUpActivity(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectResetPasswordActivity(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSberIdLoginFragment(SberIdLoginFragment fragment) {
    sberIdLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectInspectionAgreementVerifyActivity(InspectionAgreementVerifyActivity activity) {
    inspectionAgreementVerifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectNewInspectionActivity(NewInspectionActivity activity) {
    newInspectionActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Reachable only through this named method, as there is no inject(TechnicalSupportFragment)
   * overload.
   */
  @Override
  public void injectTechnicalSupportFragment(TechnicalSupportFragment fragment) {
    technicalSupportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectInspectionsListFragment(InspectionsListFragment fragment) {
    inspectionsListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reachable only through this named method, as there is no inject(SignUpVerifyActivity)
   * overload.
   */
  @Override
  public void injectSignUpVerifyActivity(SignUpVerifyActivity activity) {
    signUpVerifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectInspectionDetailActivity(InspectionDetailActivity activity) {
    inspectionDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectProcessGPSActivity(ProcessGPSActivity activity) {
    processGPSActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectQuickPayoutResultActivity(QuickPayoutResultActivity activity) {
    quickPayoutResultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectAgreementActivity(AgreementActivity activity) {
    agreementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectCarPriceLoginFragment(CarPriceLoginFragment fragment) {
    carPriceLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSelectorActivity(SelectorActivity activity) {
    selectorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectInspectionAgreementActivity(InspectionAgreementActivity activity) {
    inspectionAgreementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectInspectionFixingActivity(InspectionFixingActivity activity) {
    inspectionFixingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectCheckboxesActivity(CheckboxesActivity activity) {
    checkboxesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSelectStepActivity(SelectStepActivity activity) {
    selectStepActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectQuickPayoutSmsActivity(QuickPayoutSmsActivity activity) {
    quickPayoutSmsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The inject overloads are picked at compile time from the argument's static type. Each one has
   * a named twin above that uses the same injector.
   */
  @Override
  public void inject(AboutFragment target) {
    aboutFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AgreementActivity target) {
    agreementActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CallSupportFragment target) {
    callSupportFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CameraDocumentActivity target) {
    cameraDocumentActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CarPriceLoginFragment target) {
    carPriceLoginFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ChangeLanguageActivity target) {
    changeLanguageActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CheckboxesActivity target) {
    checkboxesActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ContractActivity target) {
    contractActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ErrorActivity target) {
    errorActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedbackActivity target) {
    feedbackActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FilterFragment target) {
    filterFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GalleryPdfFragment target) {
    galleryPdfFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GroupActivity target) {
    groupActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GroupEditActivity target) {
    groupEditActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionAgreementActivity target) {
    inspectionAgreementActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionAgreementVerifyActivity target) {
    inspectionAgreementVerifyActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionDetailActivity target) {
    inspectionDetailActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionDynamicActivity target) {
    inspectionDynamicActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionFixingActivity target) {
    inspectionFixingActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionPersonActivity target) {
    inspectionPersonActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InspectionsListFragment target) {
    inspectionsListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InstructionResultActivity target) {
    instructionResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginFragment target) {
    loginFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NavigationFragment target) {
    navigationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionActivity target) {
    newInspectionActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionDynamicFragment target) {
    newInspectionDynamicFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionObjectCarFragment target) {
    newInspectionObjectCarFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionPersonFragment target) {
    newInspectionPersonFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionPhotoFragment target) {
    newInspectionPhotoFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionProcessActivity target) {
    newInspectionProcessActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewInspectionServiceFragment target) {
    newInspectionServiceFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProcessActivity target) {
    processActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProcessFileActivity target) {
    processFileActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProcessGPSActivity target) {
    processGPSActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProcessResultActivity target) {
    processResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProcessTutorialActivity target) {
    processTutorialActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(QuickPayoutInfoActivity target) {
    quickPayoutInfoActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(QuickPayoutResultActivity target) {
    quickPayoutResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(QuickPayoutSmsActivity target) {
    quickPayoutSmsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ResetPasswordActivity target) {
    resetPasswordActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ResetPasswordVerifyActivity target) {
    resetPasswordVerifyActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SberApp2AppActivity target) {
    sberApp2AppActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SberIdLoginFragment target) {
    sberIdLoginFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SberIdResultActivity target) {
    sberIdResultActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SberIdSignUpActivity target) {
    sberIdSignUpActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectStepActivity target) {
    selectStepActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectorActivity target) {
    selectorActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingsFragment target) {
    settingsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ShareInspectionActivity target) {
    shareInspectionActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SignUpActivity target) {
    signUpActivityMembersInjector.injectMembers(target);
  }

  /**
   * Private; build() is its only caller and checks beforehand that appModule and httpModule are
   * present.
   */
  private DaggerAppComponent(Builder builder) {
    // initialize reads the builder's module fields directly, which is why build() fills the
    // defaults before calling this constructor.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Collects the six modules. AppModule, ApiModule, HttpModule and DatabaseModule can be set from
   * outside. InteractorModule and NetworkConfigModule are always created by build().
   */
  public static final class Builder {
    /**
     * Required module. It supplies the Context, both preference objects, the request and Sber
     * models, the permission, device and string helpers, and the remaining AppModule bindings.
     */
    private AppModule appModule;

    /**
     * Supplies the scheduler holder, the loading relay, LocationSource and the event bus. It has
     * no setter.
     */
    private InteractorModule interactorModule;

    /**
     * Supplies the main and the log StorIoRepository.
     */
    private DatabaseModule databaseModule;

    /**
     * Supplies the API client factory and the file downloader.
     */
    private ApiModule apiModule;

    /**
     * Supplies only the FilterRequest. It has no setter.
     */
    private NetworkConfigModule networkConfigModule;

    /**
     * Required module, used for the ImageLoader alone.
     */
    private HttpModule httpModule;

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws a NullPointerException here on null, so a null AppModule
      // fails at this call rather than in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks appModule first, then fills defaults for the interactor, database, API and network
     * config modules, then checks httpModule. If httpModule is missing, the defaults are already
     * stored on the builder and the call throws IllegalStateException. A later build() after setting
     * httpModule reuses them. Each successful call returns a new component with its own singletons,
     * even though the module objects are shared.
     */
    public AppComponent build() {
      // No default for AppModule: context, preferences, models and many other bindings come from it.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The field is set on the first build(), so a second build() on the same builder reuses this
      // InteractorModule object.
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // Runs only when the setter was never called, because the setter rejects null.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Like the database default, it runs only if apiModule(...) was never called.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Same as interactorModule: only the default NetworkConfigModule is ever used.
      if (networkConfigModule == null) {
        this.networkConfigModule = new NetworkConfigModule();
      }
      if (httpModule == null) {
        // For example, with httpModule unset the message reads as HttpModule's canonical name
        // followed by " must be set".
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      // By now all six module fields are non-null, which the constructor relies on because
      // initialize dereferences them.
      return new DaggerAppComponent(this);
    }

    /**
     * Optional. If never called, build() creates a default DatabaseModule, which then provides both
     * the main and the log StorIoRepository. Null is rejected immediately.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      // A later call replaces the earlier module. Only the value held when build() runs counts.
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // Rejects null at once with a NullPointerException, whereas never calling this method fails
      // only later in build().
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Optional. Without it a default ApiModule supplies the API client and file downloader.
     */
    public Builder apiModule(ApiModule apiModule) {
      // Calling it again replaces the earlier module, and the value held at build() is the one
      // used.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }
  }
}
