package ru.bradavik.asko.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bradavik.asko.App;
import ru.bradavik.asko.App_MembersInjector;
import ru.bradavik.asko.ServiceHelper_Factory;
import ru.bradavik.asko.core.database.Database;
import ru.bradavik.asko.core.managers.InspectionManager;
import ru.bradavik.asko.core.managers.InspectionManager_Factory;
import ru.bradavik.asko.core.managers.SyncManager;
import ru.bradavik.asko.core.managers.SyncManager_Factory;
import ru.bradavik.asko.core.managers.sync.queue.UploadQueue;
import ru.bradavik.asko.core.managers.sync.queue.UploadQueue_Factory;
import ru.bradavik.asko.core.models.AppConfig;
import ru.bradavik.asko.core.models.NewInspectionForm;
import ru.bradavik.asko.core.models.SberIdConfig;
import ru.bradavik.asko.data.network.ApiService;
import ru.bradavik.asko.data.network.FileDownloader;
import ru.bradavik.asko.data.network.ImageLoader;
import ru.bradavik.asko.data.network.config.FilterRequest;
import ru.bradavik.asko.domain.AppSchedulers;
import ru.bradavik.asko.domain.CarDataPresenters;
import ru.bradavik.asko.domain.CarDataPresenters_Factory;
import ru.bradavik.asko.domain.InputValidator;
import ru.bradavik.asko.domain.SupportContacts;
import ru.bradavik.asko.domain.SupportContacts_Factory;
import ru.bradavik.asko.domain.interactors.AuthInteractor;
import ru.bradavik.asko.domain.interactors.AuthInteractor_Factory;
import ru.bradavik.asko.domain.interactors.CacheInteractor;
import ru.bradavik.asko.domain.interactors.CacheInteractor_Factory;
import ru.bradavik.asko.domain.interactors.CameraInteractor;
import ru.bradavik.asko.domain.interactors.CameraInteractor_Factory;
import ru.bradavik.asko.domain.interactors.CatalogInteractor;
import ru.bradavik.asko.domain.interactors.CatalogInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ClockInteractor;
import ru.bradavik.asko.domain.interactors.CompanyInteractor;
import ru.bradavik.asko.domain.interactors.CompanyInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ContactsInteractor;
import ru.bradavik.asko.domain.interactors.ContactsInteractor_Factory;
import ru.bradavik.asko.domain.interactors.DeviceInteractor;
import ru.bradavik.asko.domain.interactors.DeviceInteractor_Factory;
import ru.bradavik.asko.domain.interactors.DictionaryInteractor;
import ru.bradavik.asko.domain.interactors.DictionaryInteractor_Factory;
import ru.bradavik.asko.domain.interactors.DynamicFieldInteractor;
import ru.bradavik.asko.domain.interactors.DynamicFieldInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ErrorInteractor;
import ru.bradavik.asko.domain.interactors.ErrorInteractor_Factory;
import ru.bradavik.asko.inspection.FeedbackInteractor;
import ru.bradavik.asko.domain.interactors.FeedbackInteractor_Factory;
import ru.bradavik.asko.domain.interactors.FilterInteractor;
import ru.bradavik.asko.domain.interactors.FilterInteractor_Factory;
import ru.bradavik.asko.domain.interactors.GeocoderInteractor;
import ru.bradavik.asko.domain.interactors.GeocoderInteractor_Factory;
import ru.bradavik.asko.domain.interactors.GpsInteractor;
import ru.bradavik.asko.domain.interactors.GpsInteractor_Factory;
import ru.bradavik.asko.domain.interactors.GpsSettingsInteractor;
import ru.bradavik.asko.domain.interactors.GroupInteractor;
import ru.bradavik.asko.domain.interactors.GroupInteractor_Factory;
import ru.bradavik.asko.domain.interactors.HeadersInteractor;
import ru.bradavik.asko.inspection.InspectionInteractor;
import ru.bradavik.asko.domain.interactors.InspectionInteractor_Factory;
import ru.bradavik.asko.domain.interactors.InspectionSendInteractor;
import ru.bradavik.asko.domain.interactors.InspectionSendInteractor_Factory;
import ru.bradavik.asko.domain.interactors.InspectionSyncInteractor;
import ru.bradavik.asko.domain.interactors.InspectionSyncInteractor_Factory;
import ru.bradavik.asko.domain.interactors.LanguageInteractor;
import ru.bradavik.asko.domain.interactors.LanguageInteractor_Factory;
import ru.bradavik.asko.inspection.LocalInspectionInteractor;
import ru.bradavik.asko.domain.interactors.LocalInspectionInteractor_Factory;
import ru.bradavik.asko.domain.interactors.LocaleInteractor;
import ru.bradavik.asko.domain.interactors.LocaleInteractor_Factory;
import ru.bradavik.asko.domain.interactors.LocationInteractor;
import ru.bradavik.asko.domain.interactors.LocationInteractor_Factory;
import ru.bradavik.asko.domain.interactors.LogoutInteractor;
import ru.bradavik.asko.domain.interactors.LogoutInteractor_Factory;
import ru.bradavik.asko.domain.interactors.MetricsInteractor;
import ru.bradavik.asko.inspection.NewInspectionInteractor;
import ru.bradavik.asko.domain.interactors.NewInspectionInteractor_Factory;
import ru.bradavik.asko.domain.interactors.NotificationInteractor;
import ru.bradavik.asko.domain.interactors.NotificationInteractor_Factory;
import ru.bradavik.asko.domain.interactors.PackageInteractor;
import ru.bradavik.asko.domain.interactors.PackageInteractor_Factory;
import ru.bradavik.asko.domain.interactors.PhoneFormatter_Factory;
import ru.bradavik.asko.domain.interactors.PhotoInteractor;
import ru.bradavik.asko.domain.interactors.PhotoInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ProcessInteractor;
import ru.bradavik.asko.domain.interactors.ProcessInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ProfileSettingsInteractor;
import ru.bradavik.asko.domain.interactors.ProfileSettingsInteractor_Factory;
import ru.bradavik.asko.domain.interactors.PushTokenInteractor;
import ru.bradavik.asko.inspection.QuickPayoutInteractor;
import ru.bradavik.asko.domain.interactors.QuickPayoutInteractor_Factory;
import ru.bradavik.asko.inspection.SberIdInteractor;
import ru.bradavik.asko.domain.interactors.SberIdInteractor_Factory;
import ru.bradavik.asko.inspection.SettingsInteractor;
import ru.bradavik.asko.domain.interactors.SettingsInteractor_Factory;
import ru.bradavik.asko.domain.interactors.ShareInteractor;
import ru.bradavik.asko.domain.interactors.ShareInteractor_Factory;
import ru.bradavik.asko.domain.interactors.StepInteractor;
import ru.bradavik.asko.domain.interactors.StepInteractor_Factory;
import ru.bradavik.asko.domain.interactors.StringsInteractor;
import ru.bradavik.asko.domain.interactors.SyncInteractor;
import ru.bradavik.asko.domain.interactors.SyncInteractor_Factory;
import ru.bradavik.asko.domain.interactors.UploadInteractor;
import ru.bradavik.asko.domain.interactors.UploadInteractor_Factory;
import ru.bradavik.asko.domain.interactors.UserInteractor;
import ru.bradavik.asko.domain.interactors.UserInteractor_Factory;
import ru.bradavik.asko.domain.interactors.UserRuleInteractor;
import ru.bradavik.asko.domain.interactors.UserRuleInteractor_Factory;
import ru.bradavik.asko.presenter.AgreementPresenter;
import ru.bradavik.asko.domain.presenters.AgreementPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CallSupportPresenter;
import ru.bradavik.asko.domain.presenters.CallSupportPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CameraDocumentPresenter;
import ru.bradavik.asko.domain.presenters.CameraDocumentPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CarDataGroupPresenter;
import ru.bradavik.asko.domain.presenters.CarDataGroupPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CarDataListPresenter;
import ru.bradavik.asko.domain.presenters.CarDataListPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CarDataSearchPresenter;
import ru.bradavik.asko.domain.presenters.CarDataSearchPresenter_Factory;
import ru.bradavik.asko.domain.presenters.CarPriceLoginPresenter;
import ru.bradavik.asko.domain.presenters.CarPriceLoginPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ChangeLanguagePresenter;
import ru.bradavik.asko.domain.presenters.ChangeLanguagePresenter_Factory;
import ru.bradavik.asko.domain.presenters.CheckboxesPresenter;
import ru.bradavik.asko.domain.presenters.CheckboxesPresenter_Factory;
import ru.bradavik.asko.presenter.ContractPresenter;
import ru.bradavik.asko.domain.presenters.ContractPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ErrorPresenter;
import ru.bradavik.asko.domain.presenters.ErrorPresenter_Factory;
import ru.bradavik.asko.domain.presenters.FeedbackPresenter;
import ru.bradavik.asko.domain.presenters.FeedbackPresenter_Factory;
import ru.bradavik.asko.domain.presenters.FileUploadPresenter;
import ru.bradavik.asko.domain.presenters.FileUploadPresenter_Factory;
import ru.bradavik.asko.presenter.FilterPresenter;
import ru.bradavik.asko.domain.presenters.FilterPresenter_Factory;
import ru.bradavik.asko.domain.presenters.GalleryPdfPresenter;
import ru.bradavik.asko.domain.presenters.GalleryPdfPresenter_Factory;
import ru.bradavik.asko.domain.presenters.GroupEditPresenter;
import ru.bradavik.asko.domain.presenters.GroupEditPresenter_Factory;
import ru.bradavik.asko.domain.presenters.GroupPresenter;
import ru.bradavik.asko.domain.presenters.GroupPresenter_Factory;
import ru.bradavik.asko.presenter.InspectionAgreementPresenter;
import ru.bradavik.asko.domain.presenters.InspectionAgreementPresenter_Factory;
import ru.bradavik.asko.domain.presenters.InspectionAgreementVerifyPresenter;
import ru.bradavik.asko.domain.presenters.InspectionAgreementVerifyPresenter_Factory;
import ru.bradavik.asko.presenter.InspectionDetailPresenter;
import ru.bradavik.asko.domain.presenters.InspectionDetailPresenter_Factory;
import ru.bradavik.asko.domain.presenters.InspectionDynamicPresenter;
import ru.bradavik.asko.domain.presenters.InspectionDynamicPresenter_Factory;
import ru.bradavik.asko.domain.presenters.InspectionFixingPresenter;
import ru.bradavik.asko.domain.presenters.InspectionFixingPresenter_Factory;
import ru.bradavik.asko.domain.presenters.InspectionPersonPresenter;
import ru.bradavik.asko.domain.presenters.InspectionPersonPresenter_Factory;
import ru.bradavik.asko.domain.presenters.InspectionsListPresenter;
import ru.bradavik.asko.domain.presenters.InspectionsListPresenter_Factory;
import ru.bradavik.asko.presenter.InstructionResultPresenter;
import ru.bradavik.asko.domain.presenters.InstructionResultPresenter_Factory;
import ru.bradavik.asko.presenter.LoginPresenter;
import ru.bradavik.asko.domain.presenters.LoginPresenter_Factory;
import ru.bradavik.asko.domain.presenters.MainPresenter;
import ru.bradavik.asko.domain.presenters.MainPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NavigationPresenter;
import ru.bradavik.asko.domain.presenters.NavigationPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionDynamicPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionDynamicPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionObjectCarPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionObjectCarPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionPersonPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionPersonPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionPhotoPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionPhotoPresenter_Factory;
import ru.bradavik.asko.presenter.NewInspectionPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionProcessPresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionProcessPresenter_Factory;
import ru.bradavik.asko.domain.presenters.NewInspectionServicePresenter;
import ru.bradavik.asko.domain.presenters.NewInspectionServicePresenter_Factory;
import ru.bradavik.asko.domain.presenters.ProcessFilePresenter;
import ru.bradavik.asko.domain.presenters.ProcessFilePresenter_Factory;
import ru.bradavik.asko.domain.presenters.ProcessGPSPresenter;
import ru.bradavik.asko.domain.presenters.ProcessGPSPresenter_Factory;
import ru.bradavik.asko.presenter.ProcessPresenter;
import ru.bradavik.asko.domain.presenters.ProcessPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ProcessResultPresenter;
import ru.bradavik.asko.domain.presenters.ProcessResultPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ProcessTutorialPresenter;
import ru.bradavik.asko.domain.presenters.ProcessTutorialPresenter_Factory;
import ru.bradavik.asko.domain.presenters.QuickPayoutInfoPresenter;
import ru.bradavik.asko.domain.presenters.QuickPayoutInfoPresenter_Factory;
import ru.bradavik.asko.domain.presenters.QuickPayoutResultPresenter;
import ru.bradavik.asko.domain.presenters.QuickPayoutResultPresenter_Factory;
import ru.bradavik.asko.domain.presenters.QuickPayoutSmsPresenter;
import ru.bradavik.asko.domain.presenters.QuickPayoutSmsPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ResetPasswordPresenter;
import ru.bradavik.asko.domain.presenters.ResetPasswordPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ResetPasswordVerifyPresenter;
import ru.bradavik.asko.domain.presenters.ResetPasswordVerifyPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SberApp2AppPresenter;
import ru.bradavik.asko.domain.presenters.SberApp2AppPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SberIdLoginPresenter;
import ru.bradavik.asko.domain.presenters.SberIdLoginPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SberIdResultPresenter;
import ru.bradavik.asko.domain.presenters.SberIdResultPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SberIdSignUpPresenter;
import ru.bradavik.asko.domain.presenters.SberIdSignUpPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SelectProcessTypePresenter;
import ru.bradavik.asko.domain.presenters.SelectProcessTypePresenter_Factory;
import ru.bradavik.asko.domain.presenters.SelectStepPresenter;
import ru.bradavik.asko.domain.presenters.SelectStepPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SelectorPresenter;
import ru.bradavik.asko.domain.presenters.SelectorPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SettingsPresenter;
import ru.bradavik.asko.domain.presenters.SettingsPresenter_Factory;
import ru.bradavik.asko.domain.presenters.ShareInspectionPresenter;
import ru.bradavik.asko.domain.presenters.ShareInspectionPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SignUpPresenter;
import ru.bradavik.asko.domain.presenters.SignUpPresenter_Factory;
import ru.bradavik.asko.domain.presenters.SignUpVerifyPresenter;
import ru.bradavik.asko.domain.presenters.SignUpVerifyPresenter_Factory;
import ru.bradavik.asko.domain.presenters.UserProfilePresenter;
import ru.bradavik.asko.domain.presenters.UserProfilePresenter_Factory;
import ru.bradavik.asko.domain.presenters.UserRulePresenter;
import ru.bradavik.asko.domain.presenters.UserRulePresenter_Factory;
import ru.bradavik.asko.domain.repositories.CheckboxRepository;
import ru.bradavik.asko.domain.repositories.CheckboxRepository_Factory;
import ru.bradavik.asko.domain.repositories.CompanyRepository;
import ru.bradavik.asko.domain.repositories.CompanyRepository_Factory;
import ru.bradavik.asko.domain.repositories.DocumentRepository;
import ru.bradavik.asko.domain.repositories.DocumentRepository_Factory;
import ru.bradavik.asko.domain.repositories.FieldRepository;
import ru.bradavik.asko.domain.repositories.FieldRepository_Factory;
import ru.bradavik.asko.domain.repositories.FileRepository;
import ru.bradavik.asko.domain.repositories.FileRepository_Factory;
import ru.bradavik.asko.domain.repositories.GroupRepository;
import ru.bradavik.asko.domain.repositories.GroupRepository_Factory;
import ru.bradavik.asko.domain.repositories.InspectionRepository;
import ru.bradavik.asko.domain.repositories.InspectionRepository_Factory;
import ru.bradavik.asko.domain.repositories.LocalDataRepository;
import ru.bradavik.asko.domain.repositories.LocalDataRepository_Factory;
import ru.bradavik.asko.domain.repositories.NotificationRepository;
import ru.bradavik.asko.domain.repositories.NotificationRepository_Factory;
import ru.bradavik.asko.domain.repositories.PhotoRepository;
import ru.bradavik.asko.domain.repositories.PhotoRepository_Factory;
import ru.bradavik.asko.domain.repositories.SettingsRepository;
import ru.bradavik.asko.domain.repositories.SettingsRepository_Factory;
import ru.bradavik.asko.domain.repositories.StepRepository;
import ru.bradavik.asko.domain.repositories.StepRepository_Factory;
import ru.bradavik.asko.domain.repositories.UploadRepository;
import ru.bradavik.asko.domain.repositories.UploadRepository_Factory;
import ru.bradavik.asko.domain.repositories.UploadTaskRepository;
import ru.bradavik.asko.domain.repositories.UploadTaskRepository_Factory;
import ru.bradavik.asko.domain.repositories.VideoRepository;
import ru.bradavik.asko.domain.repositories.VideoRepository_Factory;
import ru.bradavik.asko.preferences.AppPreferences;
import ru.bradavik.asko.storage.FileStorage;
import ru.bradavik.asko.storage.UserSession;
import ru.bradavik.asko.ui.FeedbackButtonView;
import ru.bradavik.asko.ui.FeedbackButtonView_Factory;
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
import ru.bradavik.asko.ui.activities.ErrorActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.FeedbackActivity;
import ru.bradavik.asko.ui.activities.FeedbackActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.GroupActivity;
import ru.bradavik.asko.ui.activities.GroupActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.GroupEditActivity;
import ru.bradavik.asko.ui.activities.GroupEditActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity;
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity;
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionDetailActivity;
import ru.bradavik.asko.ui.activities.InspectionDetailActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity;
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionFixingActivity;
import ru.bradavik.asko.ui.activities.InspectionFixingActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InspectionPersonActivity;
import ru.bradavik.asko.ui.activities.InspectionPersonActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.InstructionResultActivity;
import ru.bradavik.asko.ui.activities.InstructionResultActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.MainActivity;
import ru.bradavik.asko.ui.activities.MainActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.NewInspectionActivity;
import ru.bradavik.asko.ui.activities.NewInspectionActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity;
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ProcessActivity;
import ru.bradavik.asko.ui.activities.ProcessActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ProcessFileActivity;
import ru.bradavik.asko.ui.activities.ProcessFileActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ProcessGPSActivity;
import ru.bradavik.asko.ui.activities.ProcessGPSActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ProcessResultActivity;
import ru.bradavik.asko.ui.activities.ProcessResultActivity_MembersInjector;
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
import ru.bradavik.asko.ui.activities.SelectCarDataActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity;
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SelectStepActivity;
import ru.bradavik.asko.ui.activities.SelectStepActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SelectorActivity;
import ru.bradavik.asko.ui.activities.SelectorActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.ShareInspectionActivity;
import ru.bradavik.asko.ui.activities.ShareInspectionActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SignUpActivity;
import ru.bradavik.asko.ui.activities.SignUpActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity;
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.UserProfileActivity;
import ru.bradavik.asko.ui.activities.UserProfileActivity_MembersInjector;
import ru.bradavik.asko.ui.activities.UserRuleActivity;
import ru.bradavik.asko.ui.activities.UserRuleActivity_MembersInjector;
import ru.bradavik.asko.ui.fragments.AboutFragment;
import ru.bradavik.asko.ui.fragments.AboutFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragment;
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.FilterFragment;
import ru.bradavik.asko.ui.fragments.FilterFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment;
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.InspectionsListFragment;
import ru.bradavik.asko.ui.fragments.InspectionsListFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.LoginFragment;
import ru.bradavik.asko.ui.fragments.LoginFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NavigationFragment;
import ru.bradavik.asko.ui.fragments.NavigationFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionObjectCarFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionObjectCarFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionPersonFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionPersonFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionPhotoFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionPhotoFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment;
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment;
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.SettingsFragment;
import ru.bradavik.asko.ui.fragments.SettingsFragment_MembersInjector;
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragment;
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragment_MembersInjector;

/**
 * Object graph for the whole app. It implements ComponentInjector and fills injected fields on the
 * application, its activities and its fragments. Bindings wrapped in DoubleCheck.provider are
 * created once per component on the first get() and reused after that. The others come from plain
 * factories, so every get() may build a new object. Keep that split in mind when changing a
 * binding: moving a type into or out of DoubleCheck changes whether its consumers share state.
 */
public final class DaggerAppComponent implements ComponentInjector {
  private Provider<Context> contextProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ErrorInteractor> errorInteractorProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<AppSchedulers> appSchedulersProvider;

  private Provider<MetricsInteractor> metricsInteractorProvider;

  /**
   * Main data store. Most repositories below read and write through this one.
   */
  private Provider<Database> databaseProvider;

  private Provider<HeadersInteractor> headersInteractorProvider;

  /**
   * Same Database type as databaseProvider, but a separate binding and a separate instance. Only
   * cacheInteractorProvider and dictionaryInteractorProvider receive it. Passing one field where
   * the other is expected compiles without complaint but mixes the two stores.
   */
  private Provider<Database> cacheDatabaseProvider;

  private Provider<CacheInteractor> cacheInteractorProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<StringsInteractor> stringsInteractorProvider;

  private Provider<FileStorage> fileStorageProvider;

  private Provider<FilterRequest> filterRequestProvider;

  private Provider<PhotoRepository> photoRepositoryProvider;

  private Provider<InspectionRepository> inspectionRepositoryProvider;

  private Provider<StepRepository> stepRepositoryProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<VideoRepository> videoRepositoryProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<FieldRepository> fieldRepositoryProvider;

  private Provider<CheckboxRepository> checkboxRepositoryProvider;

  private Provider<DocumentRepository> documentRepositoryProvider;

  private Provider<LocalDataRepository> localDataRepositoryProvider;

  /**
   * Scoped. The local inspection, sync, send, list, detail and dynamic screens all read the same
   * holder, so state written by one is seen by the others.
   */
  private Provider<ProcessStateHolder> processStateHolderProvider;

  private Provider<LocalInspectionInteractor> localInspectionInteractorProvider;

  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<DeviceInteractor> deviceInteractorProvider;

  private Provider<ClockInteractor> clockInteractorProvider;

  private Provider<PhotoInteractor> photoInteractorProvider;

  private Provider<LocaleInteractor> localeInteractorProvider;

  private Provider<InspectionSyncInteractor> inspectionSyncInteractorProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<CompanyRepository> companyRepositoryProvider;

  private Provider<CompanyInteractor> companyInteractorProvider;

  private Provider<InspectionInteractor> inspectionInteractorProvider;

  private Provider<UserInteractor> userInteractorProvider;

  private Provider<UploadInteractor> uploadInteractorProvider;

  private Provider<LanguageInteractor> languageInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Not memoized. Each consumer that calls get() can receive its own queue.
   */
  private Provider<UploadQueue> uploadQueueProvider;

  private Provider<UploadTaskRepository> uploadTaskRepositoryProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<DictionaryInteractor> dictionaryInteractorProvider;

  private Provider<FeedbackInteractor> feedbackInteractorProvider;

  private Provider<SyncInteractor> syncInteractorProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<InputValidator> inputValidatorProvider;

  private Provider<SberIdConfig> sberIdConfigProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<ChangeLanguagePresenter> changeLanguagePresenterProvider;

  private MembersInjector<ChangeLanguageActivity> changeLanguageActivityMembersInjector;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private Provider<ProcessInteractor> processInteractorProvider;

  private Provider<CatalogInteractor> catalogInteractorProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<NotificationInteractor> notificationInteractorProvider;

  private Provider<PushTokenInteractor> pushTokenInteractorProvider;

  private Provider<LogoutInteractor> logoutInteractorProvider;

  private Provider<InspectionsListPresenter> inspectionsListPresenterProvider;

  private Provider<SupportContacts> supportContactsProvider;

  private Provider<FeedbackButtonView> feedbackButtonViewProvider;

  private MembersInjector<InspectionsListFragment> inspectionsListFragmentMembersInjector;

  private Provider<FilterInteractor> filterInteractorProvider;

  private Provider<FilterPresenter> filterPresenterProvider;

  private MembersInjector<FilterFragment> filterFragmentMembersInjector;

  private Provider<SberIdInteractor> sberIdInteractorProvider;

  private Provider<SignUpVerifyPresenter> signUpVerifyPresenterProvider;

  private MembersInjector<SignUpVerifyActivity> signUpVerifyActivityMembersInjector;

  private Provider<ResetPasswordVerifyPresenter> resetPasswordVerifyPresenterProvider;

  private MembersInjector<ResetPasswordVerifyActivity> resetPasswordVerifyActivityMembersInjector;

  private Provider<StepInteractor> stepInteractorProvider;

  private Provider<NewInspectionInteractor> newInspectionInteractorProvider;

  /**
   * Scoped, so the service, object-car, person, photo and car-data presenters all edit one shared
   * form instance for the lifetime of the component.
   */
  private Provider<NewInspectionForm> newInspectionFormProvider;

  private Provider<NewInspectionServicePresenter> newInspectionServicePresenterProvider;

  private MembersInjector<NewInspectionServiceFragment> newInspectionServiceFragmentMembersInjector;

  private Provider<NewInspectionObjectCarPresenter> newInspectionObjectCarPresenterProvider;

  private MembersInjector<NewInspectionObjectCarFragment> newInspectionObjectCarFragmentMembersInjector;

  private Provider<NewInspectionPersonPresenter> newInspectionPersonPresenterProvider;

  private MembersInjector<NewInspectionPersonFragment> newInspectionPersonFragmentMembersInjector;

  private Provider<InspectionSendInteractor> inspectionSendInteractorProvider;

  private Provider<GroupInteractor> groupInteractorProvider;

  private Provider<DynamicFieldInteractor> dynamicFieldInteractorProvider;

  private Provider<InspectionManager> inspectionManagerProvider;

  private Provider<GpsSettingsInteractor> gpsSettingsInteractorProvider;

  private Provider<GpsInteractor> gpsInteractorProvider;

  private Provider<CameraInteractor> cameraInteractorProvider;

  private Provider<InspectionFixingPresenter> inspectionFixingPresenterProvider;

  private MembersInjector<InspectionFixingActivity> inspectionFixingActivityMembersInjector;

  private Provider<NavigationPresenter> navigationPresenterProvider;

  private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

  private Provider<CameraDocumentPresenter> cameraDocumentPresenterProvider;

  private MembersInjector<CameraDocumentActivity> cameraDocumentActivityMembersInjector;

  private Provider<ContractPresenter> contractPresenterProvider;

  private MembersInjector<ContractActivity> contractActivityMembersInjector;

  private Provider<InspectionPersonPresenter> inspectionPersonPresenterProvider;

  private MembersInjector<InspectionPersonActivity> inspectionPersonActivityMembersInjector;

  private Provider<ProfileSettingsInteractor> profileSettingsInteractorProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<SelectStepPresenter> selectStepPresenterProvider;

  private MembersInjector<SelectStepActivity> selectStepActivityMembersInjector;

  private Provider<NewInspectionPhotoPresenter> newInspectionPhotoPresenterProvider;

  private MembersInjector<NewInspectionPhotoFragment> newInspectionPhotoFragmentMembersInjector;

  private Provider<ProcessTutorialPresenter> processTutorialPresenterProvider;

  private MembersInjector<ProcessTutorialActivity> processTutorialActivityMembersInjector;

  private Provider<ProcessGPSPresenter> processGPSPresenterProvider;

  private MembersInjector<ProcessGPSActivity> processGPSActivityMembersInjector;

  private Provider<SelectProcessTypePresenter> selectProcessTypePresenterProvider;

  private MembersInjector<SelectProcessTypeActivity> selectProcessTypeActivityMembersInjector;

  private Provider<CarDataSearchPresenter> carDataSearchPresenterProvider;

  private Provider<CarDataListPresenter> carDataListPresenterProvider;

  private Provider<CarDataGroupPresenter> carDataGroupPresenterProvider;

  private Provider<CarDataPresenters> carDataPresentersProvider;

  private MembersInjector<SelectCarDataActivity> selectCarDataActivityMembersInjector;

  private Provider<ProcessResultPresenter> processResultPresenterProvider;

  private MembersInjector<ProcessResultActivity> processResultActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<UserRuleInteractor> userRuleInteractorProvider;

  private Provider<UserRulePresenter> userRulePresenterProvider;

  private MembersInjector<UserRuleActivity> userRuleActivityMembersInjector;

  private Provider<SelectorPresenter> selectorPresenterProvider;

  private MembersInjector<SelectorActivity> selectorActivityMembersInjector;

  private Provider<CheckboxesPresenter> checkboxesPresenterProvider;

  private MembersInjector<CheckboxesActivity> checkboxesActivityMembersInjector;

  private Provider<InspectionDynamicPresenter> inspectionDynamicPresenterProvider;

  private MembersInjector<InspectionDynamicActivity> inspectionDynamicActivityMembersInjector;

  private Provider<NewInspectionDynamicPresenter> newInspectionDynamicPresenterProvider;

  private MembersInjector<NewInspectionDynamicFragment> newInspectionDynamicFragmentMembersInjector;

  private Provider<GroupEditPresenter> groupEditPresenterProvider;

  private MembersInjector<GroupEditActivity> groupEditActivityMembersInjector;

  private MembersInjector<TechnicalSupportFragment> technicalSupportFragmentMembersInjector;

  private Provider<NewInspectionProcessPresenter> newInspectionProcessPresenterProvider;

  private MembersInjector<NewInspectionProcessActivity> newInspectionProcessActivityMembersInjector;

  private Provider<ShareInteractor> shareInteractorProvider;

  private Provider<ContactsInteractor> contactsInteractorProvider;

  private Provider<ShareInspectionPresenter> shareInspectionPresenterProvider;

  private MembersInjector<ShareInspectionActivity> shareInspectionActivityMembersInjector;

  private Provider<InstructionResultPresenter> instructionResultPresenterProvider;

  private MembersInjector<InstructionResultActivity> instructionResultActivityMembersInjector;

  private Provider<AgreementPresenter> agreementPresenterProvider;

  private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

  private Provider<InspectionAgreementPresenter> inspectionAgreementPresenterProvider;

  private MembersInjector<InspectionAgreementActivity> inspectionAgreementActivityMembersInjector;

  private Provider<InspectionAgreementVerifyPresenter> inspectionAgreementVerifyPresenterProvider;

  private MembersInjector<InspectionAgreementVerifyActivity> inspectionAgreementVerifyActivityMembersInjector;

  private Provider<NewInspectionPresenter> newInspectionPresenterProvider;

  private MembersInjector<NewInspectionActivity> newInspectionActivityMembersInjector;

  private Provider<ProcessFilePresenter> processFilePresenterProvider;

  private Provider<FileUploadPresenter> fileUploadPresenterProvider;

  private MembersInjector<ProcessFileActivity> processFileActivityMembersInjector;

  private Provider<GeocoderInteractor> geocoderInteractorProvider;

  private Provider<InspectionDetailPresenter> inspectionDetailPresenterProvider;

  private MembersInjector<InspectionDetailActivity> inspectionDetailActivityMembersInjector;

  private Provider<GroupPresenter> groupPresenterProvider;

  private MembersInjector<GroupActivity> groupActivityMembersInjector;

  private Provider<ProcessPresenter> processPresenterProvider;

  private MembersInjector<ProcessActivity> processActivityMembersInjector;

  private Provider<CallSupportPresenter> callSupportPresenterProvider;

  private MembersInjector<CallSupportFragment> callSupportFragmentMembersInjector;

  private Provider<CarPriceLoginPresenter> carPriceLoginPresenterProvider;

  private MembersInjector<CarPriceLoginFragment> carPriceLoginFragmentMembersInjector;

  private Provider<PackageInteractor> packageInteractorProvider;

  private Provider<SberIdLoginPresenter> sberIdLoginPresenterProvider;

  private MembersInjector<SberIdLoginFragment> sberIdLoginFragmentMembersInjector;

  private Provider<SberIdResultPresenter> sberIdResultPresenterProvider;

  private MembersInjector<SberIdResultActivity> sberIdResultActivityMembersInjector;

  private Provider<SberIdSignUpPresenter> sberIdSignUpPresenterProvider;

  private MembersInjector<SberIdSignUpActivity> sberIdSignUpActivityMembersInjector;

  private MembersInjector<App> appMembersInjector;

  private Provider<FileDownloader> fileDownloaderProvider;

  private Provider<GalleryPdfPresenter> galleryPdfPresenterProvider;

  private MembersInjector<GalleryPdfFragment> galleryPdfFragmentMembersInjector;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private Provider<SberApp2AppPresenter> sberApp2AppPresenterProvider;

  private MembersInjector<SberApp2AppActivity> sberApp2AppActivityMembersInjector;

  private Provider<ErrorPresenter> errorPresenterProvider;

  private MembersInjector<ErrorActivity> errorActivityMembersInjector;

  private Provider<UserProfilePresenter> userProfilePresenterProvider;

  private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

  private Provider<QuickPayoutInteractor> quickPayoutInteractorProvider;

  private Provider<QuickPayoutInfoPresenter> quickPayoutInfoPresenterProvider;

  private MembersInjector<QuickPayoutInfoActivity> quickPayoutInfoActivityMembersInjector;

  private Provider<QuickPayoutSmsPresenter> quickPayoutSmsPresenterProvider;

  private MembersInjector<QuickPayoutSmsActivity> quickPayoutSmsActivityMembersInjector;

  private Provider<QuickPayoutResultPresenter> quickPayoutResultPresenterProvider;

  private MembersInjector<QuickPayoutResultActivity> quickPayoutResultActivityMembersInjector;

  /**
   * The only way to obtain a component: the constructors of both the component and Builder are
   * private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a rule, not a style choice. Each create(...) call captures the current
   * value of the provider fields passed to it. A field that is still unassigned at that moment is
   * captured as null, and the failure shows up only when that binding is first requested. Any new
   * binding must come after every field it takes. The unchecked warning being suppressed comes
   * from the generic MembersInjectors.noOp() calls below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Goes first because most module bindings below take contextProvider. Scoped, so the same
    // Context is handed out every time.
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Scoped preferences. Session, language, settings, auth and SberId bindings all read this
    // single instance.
    this.appPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(builder.appModule, contextProvider));
    // Unscoped. UserSession, AuthInteractor and SberIdInteractor each get their own
    // ErrorInteractor, not a shared one. noOp() means the factory injects no fields after
    // construction, only constructor arguments.
    this.errorInteractorProvider = ErrorInteractor_Factory.create(MembersInjectors.noOp());
    // Must follow both appPreferencesProvider and errorInteractorProvider. Scoped, so every
    // consumer in the graph sees one session object.
    this.userSessionProvider = DoubleCheck.provider(AppModule_ProvideUserSessionFactory.create(builder.appModule, appPreferencesProvider, errorInteractorProvider));
    // Schedulers come from the interactor module. Builder never receives an InteractorModule from
    // outside, so this always uses the default instance created in build().
    this.appSchedulersProvider = DoubleCheck.provider(InteractorModule_ProvideAppSchedulersFactory.create(builder.interactorModule));
    this.metricsInteractorProvider = DoubleCheck.provider(AppModule_ProvideMetricsInteractorFactory.create(builder.appModule, contextProvider));
    // Opened lazily. The Database is built on the first get(), not here. Scoped, so every
    // repository shares one instance.
    this.databaseProvider = DoubleCheck.provider(StorageModule_ProvideDatabaseFactory.create(builder.storageModule, contextProvider));
    this.headersInteractorProvider = DoubleCheck.provider(AppModule_ProvideHeadersInteractorFactory.create(builder.appModule));
    // The cache store is a separate singleton from databaseProvider, even though both are built
    // from the storage module and the same Context.
    this.cacheDatabaseProvider = DoubleCheck.provider(StorageModule_ProvideCacheDatabaseFactory.create(builder.storageModule, contextProvider));
    // Reads the cache store, not the main one. It must be assigned before apiServiceProvider,
    // which takes it.
    this.cacheInteractorProvider = DoubleCheck.provider(CacheInteractor_Factory.create(MembersInjectors.noOp(), cacheDatabaseProvider, appSchedulersProvider));
    this.appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(builder.appModule));
    // The API client depends on headers, the cache interactor and app config. All three fields are
    // assigned above this line, so none of them is captured as null. Scoped: one client per
    // component.
    this.apiServiceProvider = DoubleCheck.provider(UiModule_ProvideApiServiceFactory.create(builder.uiModule, contextProvider, headersInteractorProvider, cacheInteractorProvider, appConfigProvider));
    this.stringsInteractorProvider = DoubleCheck.provider(AppModule_ProvideStringsInteractorFactory.create(builder.appModule, contextProvider));
    // Needs stringsInteractorProvider, assigned on the line above.
    this.fileStorageProvider = DoubleCheck.provider(AppModule_ProvideFileStorageFactory.create(builder.appModule, contextProvider, stringsInteractorProvider));
    // Taken from ToolsModule. Builder has no setter for it, so build() always supplies a default
    // module. Scoped, so filter state is shared by InspectionInteractor and FilterPresenter.
    this.filterRequestProvider = DoubleCheck.provider(ToolsModule_ProvideFilterRequestFactory.create(builder.toolsModule));
    // The plain repositories are all unscoped wrappers around the one scoped Database. A new
    // repository object per get() still reaches the same underlying store.
    this.photoRepositoryProvider = PhotoRepository_Factory.create(databaseProvider);
    this.inspectionRepositoryProvider = InspectionRepository_Factory.create(databaseProvider);
    this.stepRepositoryProvider = StepRepository_Factory.create(databaseProvider);
    this.fileRepositoryProvider = FileRepository_Factory.create(databaseProvider);
    this.videoRepositoryProvider = VideoRepository_Factory.create(databaseProvider);
    this.groupRepositoryProvider = GroupRepository_Factory.create(databaseProvider);
    this.fieldRepositoryProvider = FieldRepository_Factory.create(databaseProvider);
    this.checkboxRepositoryProvider = CheckboxRepository_Factory.create(databaseProvider);
    this.documentRepositoryProvider = DocumentRepository_Factory.create(databaseProvider);
    // Aggregates the nine repositories above plus the session. It is unscoped, so each consumer
    // (sync, upload queue, process, presenters) holds its own LocalDataRepository. What they share
    // is only the Database and UserSession behind it. All eleven arguments must already be
    // assigned, which is why this line comes after the repository block.
    this.localDataRepositoryProvider = LocalDataRepository_Factory.create(databaseProvider, photoRepositoryProvider, inspectionRepositoryProvider, stepRepositoryProvider, fileRepositoryProvider, videoRepositoryProvider, groupRepositoryProvider, fieldRepositoryProvider, userSessionProvider, checkboxRepositoryProvider, documentRepositoryProvider);
    this.processStateHolderProvider = DoubleCheck.provider(InteractorModule_ProvideProcessStateHolderFactory.create(builder.interactorModule));
    // Uses processStateHolderProvider, so the holder must be assigned first (line above).
    this.localInspectionInteractorProvider = LocalInspectionInteractor_Factory.create(databaseProvider, localDataRepositoryProvider, processStateHolderProvider, userSessionProvider);
    this.locationInteractorProvider = LocationInteractor_Factory.create(contextProvider);
    this.deviceInteractorProvider = DeviceInteractor_Factory.create(MembersInjectors.noOp(), contextProvider);
    // Scoped clock from the module. The sync, send and fixing flows all read the same instance.
    this.clockInteractorProvider = DoubleCheck.provider(AppModule_ProvideClockInteractorFactory.create(builder.appModule));
    this.photoInteractorProvider = PhotoInteractor_Factory.create(MembersInjectors.noOp());
    this.localeInteractorProvider = LocaleInteractor_Factory.create(contextProvider, userSessionProvider);
    // Scoped. One sync interactor for the whole component, even though several of its own inputs
    // (local inspection, location, device, photo, locale, local data) are unscoped. It receives
    // one instance of each of those when it is built, not a fresh one per use. Fourteen arguments:
    // all must be assigned above.
    this.inspectionSyncInteractorProvider = DoubleCheck.provider(InspectionSyncInteractor_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, apiServiceProvider, userSessionProvider, metricsInteractorProvider, localInspectionInteractorProvider, locationInteractorProvider, deviceInteractorProvider, clockInteractorProvider, cacheInteractorProvider, photoInteractorProvider, localDataRepositoryProvider, localeInteractorProvider, processStateHolderProvider));
    // HttpModule has no default in build(), so this module instance is always the one the caller
    // passed in.
    this.imageLoaderProvider = DoubleCheck.provider(HttpModule_ProvideImageLoaderFactory.create(builder.httpModule));
    this.companyRepositoryProvider = CompanyRepository_Factory.create(databaseProvider);
    this.companyInteractorProvider = CompanyInteractor_Factory.create(MembersInjectors.noOp(), companyRepositoryProvider);
    // Unscoped. It depends on the scoped inspectionSyncInteractorProvider and
    // filterRequestProvider, so separate InspectionInteractor objects still share sync and filter
    // state.
    this.inspectionInteractorProvider = InspectionInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, filterRequestProvider, userSessionProvider, inspectionSyncInteractorProvider, appSchedulersProvider, localDataRepositoryProvider, imageLoaderProvider, inspectionRepositoryProvider, fieldRepositoryProvider, localeInteractorProvider, companyInteractorProvider);
    // Needs inspectionInteractorProvider from the line above.
    this.userInteractorProvider = UserInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, userSessionProvider, appSchedulersProvider, fileStorageProvider, inspectionInteractorProvider);
    this.uploadInteractorProvider = UploadInteractor_Factory.create(appSchedulersProvider, apiServiceProvider, inspectionSyncInteractorProvider, userSessionProvider, fileStorageProvider, metricsInteractorProvider);
    this.languageInteractorProvider = LanguageInteractor_Factory.create(MembersInjectors.noOp(), appPreferencesProvider);
    this.settingsInteractorProvider = SettingsInteractor_Factory.create(MembersInjectors.noOp(), appPreferencesProvider, apiServiceProvider, userSessionProvider, languageInteractorProvider);
    // Assembled from four unscoped bindings. It has to sit after userInteractorProvider,
    // uploadInteractorProvider, settingsInteractorProvider and localDataRepositoryProvider.
    this.uploadQueueProvider = UploadQueue_Factory.create(userInteractorProvider, uploadInteractorProvider, settingsInteractorProvider, localDataRepositoryProvider);
    // The scoped upload task repository is fixed on first use, together with whatever queue it
    // took from uploadQueueProvider at that moment. Because the queue binding is unscoped, the
    // three repositories on this and the next two lines are not guaranteed to hold the same queue.
    this.uploadTaskRepositoryProvider = DoubleCheck.provider(UploadTaskRepository_Factory.create(databaseProvider, uploadQueueProvider, uploadInteractorProvider, userSessionProvider));
    // Takes uploadTaskRepositoryProvider, so it must follow the line above.
    this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(databaseProvider, uploadTaskRepositoryProvider, uploadQueueProvider, userSessionProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(databaseProvider, uploadQueueProvider, userSessionProvider));
    // Unscoped. The only consumer shown is the scoped syncInteractorProvider, so in practice it is
    // built once, when SyncInteractor is first created.
    this.syncManagerProvider = SyncManager_Factory.create(userSessionProvider, metricsInteractorProvider, uploadTaskRepositoryProvider, uploadRepositoryProvider, settingsRepositoryProvider, appSchedulersProvider, cacheInteractorProvider);
    // Dictionary data lives in the cache store (cacheDatabaseProvider), not in the main Database.
    this.dictionaryInteractorProvider = DoubleCheck.provider(DictionaryInteractor_Factory.create(MembersInjectors.noOp(), cacheDatabaseProvider, userSessionProvider, apiServiceProvider, appSchedulersProvider, deviceInteractorProvider));
    // Needs the scoped dictionaryInteractorProvider from the line above. Unscoped itself:
    // SyncInteractor and FeedbackPresenter each receive their own FeedbackInteractor.
    this.feedbackInteractorProvider = FeedbackInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, userSessionProvider, dictionaryInteractorProvider, deviceInteractorProvider, fileStorageProvider, cacheInteractorProvider);
    // Scoped. Main, inspections list, service, fixing, result and detail screens all observe the
    // same sync interactor.
    this.syncInteractorProvider = DoubleCheck.provider(SyncInteractor_Factory.create(appSchedulersProvider, userSessionProvider, metricsInteractorProvider, syncManagerProvider, inspectionSyncInteractorProvider, feedbackInteractorProvider));
    this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, syncInteractorProvider, appSchedulersProvider);
    // Each injectMainActivity call asks mainPresenterProvider for a presenter. The presenter
    // binding is unscoped, so a recreated activity gets a new MainPresenter.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    // Unscoped. Every login, sign-up, reset and SberId presenter, and LogoutInteractor, gets its
    // own AuthInteractor over the shared ApiService, preferences and session.
    this.authInteractorProvider = AuthInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, appPreferencesProvider, appSchedulersProvider, errorInteractorProvider, fileStorageProvider, userSessionProvider);
    this.inputValidatorProvider = DoubleCheck.provider(AppModule_ProvideInputValidatorFactory.create(builder.appModule, contextProvider));
    this.sberIdConfigProvider = DoubleCheck.provider(AppModule_ProvideSberIdConfigFactory.create(builder.appModule));
    // PhoneFormatter_Factory.create() takes no dependencies, so a new factory is made inline each
    // time it is needed instead of being kept in a field. The same pattern is used for sign-up and
    // CarPrice login.
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, PhoneFormatter_Factory.create(), appSchedulersProvider, stringsInteractorProvider, metricsInteractorProvider, languageInteractorProvider, inputValidatorProvider, userSessionProvider, localeInteractorProvider, appPreferencesProvider, userInteractorProvider, sberIdConfigProvider);
    // LoginFragment also takes the locale interactor directly, besides its presenter.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider, localeInteractorProvider);
    this.changeLanguagePresenterProvider = ChangeLanguagePresenter_Factory.create(MembersInjectors.noOp(), languageInteractorProvider, userSessionProvider);
    this.changeLanguageActivityMembersInjector = ChangeLanguageActivity_MembersInjector.create(changeLanguagePresenterProvider);
    this.signUpPresenterProvider = SignUpPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, appSchedulersProvider, stringsInteractorProvider, metricsInteractorProvider, inputValidatorProvider, PhoneFormatter_Factory.create(), localeInteractorProvider);
    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(signUpPresenterProvider);
    this.resetPasswordPresenterProvider = ResetPasswordPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, appSchedulersProvider, stringsInteractorProvider, metricsInteractorProvider, localeInteractorProvider);
    this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(resetPasswordPresenterProvider);
    this.processInteractorProvider = ProcessInteractor_Factory.create(MembersInjectors.noOp(), localDataRepositoryProvider, fileRepositoryProvider, videoRepositoryProvider, uploadRepositoryProvider, inspectionRepositoryProvider, uploadTaskRepositoryProvider, inspectionInteractorProvider, appSchedulersProvider, apiServiceProvider, inspectionSyncInteractorProvider, userSessionProvider, cacheInteractorProvider, metricsInteractorProvider, fileStorageProvider);
    // Catalog work touches nearly every repository and the image loader. It must stay after
    // checkboxRepositoryProvider and imageLoaderProvider are assigned.
    this.catalogInteractorProvider = CatalogInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, inspectionRepositoryProvider, documentRepositoryProvider, stepRepositoryProvider, photoRepositoryProvider, groupRepositoryProvider, fieldRepositoryProvider, videoRepositoryProvider, appPreferencesProvider, userSessionProvider, imageLoaderProvider, contextProvider, checkboxRepositoryProvider);
    this.notificationRepositoryProvider = NotificationRepository_Factory.create(databaseProvider, userSessionProvider);
    this.notificationInteractorProvider = NotificationInteractor_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider);
    // Scoped push token interactor from the interactor module. LogoutInteractor is its only
    // consumer here.
    this.pushTokenInteractorProvider = DoubleCheck.provider(InteractorModule_ProvidePushTokenInteractorFactory.create(builder.interactorModule));
    // Scoped. The inspections list, settings, detail and profile screens share one logout
    // interactor. Its ten inputs (auth, inspection, process, catalog, sync, company, notification,
    // push) must all be assigned before it, so this line must follow processInteractorProvider,
    // catalogInteractorProvider and notificationInteractorProvider.
    this.logoutInteractorProvider = DoubleCheck.provider(LogoutInteractor_Factory.create(userSessionProvider, authInteractorProvider, inspectionInteractorProvider, processInteractorProvider, catalogInteractorProvider, inspectionSyncInteractorProvider, appSchedulersProvider, companyInteractorProvider, notificationInteractorProvider, pushTokenInteractorProvider));
    this.inspectionsListPresenterProvider = InspectionsListPresenter_Factory.create(MembersInjectors.noOp(), syncInteractorProvider, appSchedulersProvider, inspectionSyncInteractorProvider, cacheInteractorProvider, userSessionProvider, localeInteractorProvider, languageInteractorProvider, logoutInteractorProvider, processStateHolderProvider, sberIdConfigProvider);
    this.supportContactsProvider = SupportContacts_Factory.create(deviceInteractorProvider, stringsInteractorProvider);
    // Unscoped view factory. Each InspectionsListFragment injection gets a new FeedbackButtonView
    // built with the app-wide Context, not the fragment's.
    this.feedbackButtonViewProvider = FeedbackButtonView_Factory.create(contextProvider, supportContactsProvider);
    // The list fragment takes five bindings, including the session and image loader, besides its
    // presenter.
    this.inspectionsListFragmentMembersInjector = InspectionsListFragment_MembersInjector.create(inspectionsListPresenterProvider, imageLoaderProvider, feedbackButtonViewProvider, localeInteractorProvider, userSessionProvider);
    this.filterInteractorProvider = FilterInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, appSchedulersProvider, userSessionProvider);
    // Shares the scoped filterRequestProvider with InspectionInteractor, so filter values set on
    // this screen are the ones the inspection requests read.
    this.filterPresenterProvider = FilterPresenter_Factory.create(MembersInjectors.noOp(), filterInteractorProvider, appSchedulersProvider, inputValidatorProvider, filterRequestProvider);
    this.filterFragmentMembersInjector = FilterFragment_MembersInjector.create(filterPresenterProvider);
    // Unscoped SberId interactor. The sign-up verify, SberId login, result, sign-up and app-to-app
    // presenters each get their own.
    this.sberIdInteractorProvider = SberIdInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, appPreferencesProvider, errorInteractorProvider);
    this.signUpVerifyPresenterProvider = SignUpVerifyPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, authInteractorProvider, sberIdInteractorProvider, localeInteractorProvider, sberIdConfigProvider, userInteractorProvider);
    this.signUpVerifyActivityMembersInjector = SignUpVerifyActivity_MembersInjector.create(signUpVerifyPresenterProvider);
    this.resetPasswordVerifyPresenterProvider = ResetPasswordVerifyPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, appSchedulersProvider, metricsInteractorProvider, stringsInteractorProvider, userSessionProvider, localeInteractorProvider, sberIdConfigProvider, userInteractorProvider);
    this.resetPasswordVerifyActivityMembersInjector = ResetPasswordVerifyActivity_MembersInjector.create(resetPasswordVerifyPresenterProvider);
    // Step logic depends on inspectionInteractorProvider and processInteractorProvider, so it
    // cannot move above them.
    this.stepInteractorProvider = StepInteractor_Factory.create(fieldRepositoryProvider, checkboxRepositoryProvider, userSessionProvider, inspectionInteractorProvider, processInteractorProvider);
    // Needs stepInteractorProvider from the line above.
    this.newInspectionInteractorProvider = NewInspectionInteractor_Factory.create(MembersInjectors.noOp(), inspectionRepositoryProvider, photoRepositoryProvider, stepRepositoryProvider, groupRepositoryProvider, localDataRepositoryProvider, uploadTaskRepositoryProvider, apiServiceProvider, userSessionProvider, appSchedulersProvider, inspectionInteractorProvider, fileStorageProvider, stepInteractorProvider);
    // Module-provided and scoped. Replacing DoubleCheck here would give each new-inspection screen
    // a separate, empty form.
    this.newInspectionFormProvider = DoubleCheck.provider(AppModule_ProvideNewInspectionFormFactory.create(builder.appModule));
    // ServiceHelper_Factory.create() has no dependencies and is created inline, the same way as
    // PhoneFormatter.
    this.newInspectionServicePresenterProvider = NewInspectionServicePresenter_Factory.create(MembersInjectors.noOp(), syncInteractorProvider, newInspectionInteractorProvider, newInspectionFormProvider, appSchedulersProvider, ServiceHelper_Factory.create(), localeInteractorProvider);
    this.newInspectionServiceFragmentMembersInjector = NewInspectionServiceFragment_MembersInjector.create(newInspectionServicePresenterProvider);
    this.newInspectionObjectCarPresenterProvider = NewInspectionObjectCarPresenter_Factory.create(MembersInjectors.noOp(), deviceInteractorProvider, userInteractorProvider, newInspectionFormProvider);
    this.newInspectionObjectCarFragmentMembersInjector = NewInspectionObjectCarFragment_MembersInjector.create(newInspectionObjectCarPresenterProvider);
    this.newInspectionPersonPresenterProvider = NewInspectionPersonPresenter_Factory.create(MembersInjectors.noOp(), userInteractorProvider, newInspectionFormProvider);
    this.newInspectionPersonFragmentMembersInjector = NewInspectionPersonFragment_MembersInjector.create(newInspectionPersonPresenterProvider);
    // Has nearly the same inputs as inspectionSyncInteractorProvider, plus
    // uploadRepositoryProvider. Unlike that one it is unscoped, so InspectionManager receives its
    // own instance.
    this.inspectionSendInteractorProvider = InspectionSendInteractor_Factory.create(MembersInjectors.noOp(), uploadRepositoryProvider, appSchedulersProvider, apiServiceProvider, userSessionProvider, metricsInteractorProvider, localInspectionInteractorProvider, locationInteractorProvider, deviceInteractorProvider, clockInteractorProvider, cacheInteractorProvider, photoInteractorProvider, localDataRepositoryProvider, localeInteractorProvider, processStateHolderProvider);
    this.groupInteractorProvider = GroupInteractor_Factory.create(MembersInjectors.noOp(), localDataRepositoryProvider, uploadTaskRepositoryProvider, inspectionRepositoryProvider, apiServiceProvider, userSessionProvider);
    this.dynamicFieldInteractorProvider = DynamicFieldInteractor_Factory.create(MembersInjectors.noOp(), localDataRepositoryProvider, uploadTaskRepositoryProvider, inspectionRepositoryProvider, apiServiceProvider, userSessionProvider);
    // Combines eight interactors, all unscoped except the sync interactor. It must follow
    // inspectionSendInteractorProvider, groupInteractorProvider and
    // dynamicFieldInteractorProvider. It is unscoped itself, so the fixing, step, process type,
    // result, dynamic, group, file and detail presenters do not share an InspectionManager.
    this.inspectionManagerProvider = InspectionManager_Factory.create(userInteractorProvider, newInspectionInteractorProvider, uploadInteractorProvider, processInteractorProvider, inspectionSyncInteractorProvider, inspectionSendInteractorProvider, groupInteractorProvider, dynamicFieldInteractorProvider);
    // A module binding without DoubleCheck. Every GpsInteractor built asks the module for a new
    // settings object.
    this.gpsSettingsInteractorProvider = InteractorModule_ProvideGpsSettingsInteractorFactory.create(builder.interactorModule, metricsInteractorProvider);
    this.gpsInteractorProvider = GpsInteractor_Factory.create(MembersInjectors.noOp(), contextProvider, gpsSettingsInteractorProvider);
    this.cameraInteractorProvider = CameraInteractor_Factory.create(MembersInjectors.noOp(), contextProvider, deviceInteractorProvider);
    // The widest presenter in the first half: sixteen inputs. Every field named here must be
    // assigned above this line.
    this.inspectionFixingPresenterProvider = InspectionFixingPresenter_Factory.create(MembersInjectors.noOp(), clockInteractorProvider, stringsInteractorProvider, appSchedulersProvider, deviceInteractorProvider, inspectionManagerProvider, metricsInteractorProvider, userSessionProvider, gpsInteractorProvider, cameraInteractorProvider, cacheInteractorProvider, uploadInteractorProvider, processInteractorProvider, syncInteractorProvider, localeInteractorProvider, fileStorageProvider);
    // The fixing activity also receives the cache and locale interactors directly.
    this.inspectionFixingActivityMembersInjector = InspectionFixingActivity_MembersInjector.create(inspectionFixingPresenterProvider, cacheInteractorProvider, localeInteractorProvider);
    this.navigationPresenterProvider = NavigationPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, inspectionSyncInteractorProvider, errorInteractorProvider, localeInteractorProvider);
    this.navigationFragmentMembersInjector = NavigationFragment_MembersInjector.create(navigationPresenterProvider, localeInteractorProvider);
  }

  /**
   * Second half of the setup. It reads fields assigned in initialize, such as
   * inspectionManagerProvider, logoutInteractorProvider and stepInteractorProvider. The
   * constructor must therefore run initialize first. The same capture-order rule holds inside this
   * method. The JVM limits each method to 64 KB of bytecode, so growing either method much further
   * may stop it compiling.
   */
  private void initialize2(final Builder builder) {
    this.cameraDocumentPresenterProvider = CameraDocumentPresenter_Factory.create(MembersInjectors.noOp(), stringsInteractorProvider);
    this.cameraDocumentActivityMembersInjector = CameraDocumentActivity_MembersInjector.create(cameraDocumentPresenterProvider);
    this.contractPresenterProvider = ContractPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider);
    this.contractActivityMembersInjector = ContractActivity_MembersInjector.create(contractPresenterProvider);
    this.inspectionPersonPresenterProvider = InspectionPersonPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, deviceInteractorProvider);
    this.inspectionPersonActivityMembersInjector = InspectionPersonActivity_MembersInjector.create(inspectionPersonPresenterProvider);
    // Unlike SettingsInteractor, this profile variant also takes the scoped
    // settingsRepositoryProvider. SettingsPresenter receives both.
    this.profileSettingsInteractorProvider = ProfileSettingsInteractor_Factory.create(MembersInjectors.noOp(), settingsRepositoryProvider, appPreferencesProvider, apiServiceProvider, userSessionProvider, languageInteractorProvider);
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, settingsInteractorProvider, profileSettingsInteractorProvider, stringsInteractorProvider, deviceInteractorProvider, localeInteractorProvider, appSchedulersProvider, logoutInteractorProvider);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(settingsPresenterProvider);
    this.selectStepPresenterProvider = SelectStepPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, localDataRepositoryProvider, inspectionManagerProvider);
    this.selectStepActivityMembersInjector = SelectStepActivity_MembersInjector.create(selectStepPresenterProvider);
    this.newInspectionPhotoPresenterProvider = NewInspectionPhotoPresenter_Factory.create(MembersInjectors.noOp(), userInteractorProvider, newInspectionFormProvider);
    this.newInspectionPhotoFragmentMembersInjector = NewInspectionPhotoFragment_MembersInjector.create(newInspectionPhotoPresenterProvider);
    this.processTutorialPresenterProvider = ProcessTutorialPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, processInteractorProvider, stringsInteractorProvider, stepInteractorProvider, metricsInteractorProvider, appSchedulersProvider, localeInteractorProvider, localDataRepositoryProvider, videoRepositoryProvider);
    this.processTutorialActivityMembersInjector = ProcessTutorialActivity_MembersInjector.create(processTutorialPresenterProvider, imageLoaderProvider, localeInteractorProvider);
    this.processGPSPresenterProvider = ProcessGPSPresenter_Factory.create(MembersInjectors.noOp(), gpsInteractorProvider, appSchedulersProvider, localeInteractorProvider);
    this.processGPSActivityMembersInjector = ProcessGPSActivity_MembersInjector.create(processGPSPresenterProvider, imageLoaderProvider, localeInteractorProvider);
    this.selectProcessTypePresenterProvider = SelectProcessTypePresenter_Factory.create(MembersInjectors.noOp(), inspectionManagerProvider, appSchedulersProvider);
    this.selectProcessTypeActivityMembersInjector = SelectProcessTypeActivity_MembersInjector.create(selectProcessTypePresenterProvider, imageLoaderProvider);
    // The three car-data presenters all take the scoped form. A selection made in search, list or
    // group view lands in the same NewInspectionForm the new-inspection presenters read.
    this.carDataSearchPresenterProvider = CarDataSearchPresenter_Factory.create(MembersInjectors.noOp(), newInspectionFormProvider, appSchedulersProvider);
    this.carDataListPresenterProvider = CarDataListPresenter_Factory.create(MembersInjectors.noOp(), newInspectionFormProvider);
    this.carDataGroupPresenterProvider = CarDataGroupPresenter_Factory.create(MembersInjectors.noOp(), newInspectionFormProvider);
    // Bundles the three presenters above for SelectCarDataActivity. It must follow all three
    // assignments.
    this.carDataPresentersProvider = CarDataPresenters_Factory.create(carDataSearchPresenterProvider, carDataListPresenterProvider, carDataGroupPresenterProvider);
    this.selectCarDataActivityMembersInjector = SelectCarDataActivity_MembersInjector.create(carDataPresentersProvider, localeInteractorProvider);
    this.processResultPresenterProvider = ProcessResultPresenter_Factory.create(MembersInjectors.noOp(), inspectionManagerProvider, appSchedulersProvider, userSessionProvider, syncInteractorProvider);
    this.processResultActivityMembersInjector = ProcessResultActivity_MembersInjector.create(processResultPresenterProvider, localeInteractorProvider);
    this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.noOp(), cacheInteractorProvider, feedbackInteractorProvider, appSchedulersProvider, deviceInteractorProvider, localeInteractorProvider);
    this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(feedbackPresenterProvider);
    this.userRuleInteractorProvider = UserRuleInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider);
    this.userRulePresenterProvider = UserRulePresenter_Factory.create(MembersInjectors.noOp(), userRuleInteractorProvider, appSchedulersProvider);
    this.userRuleActivityMembersInjector = UserRuleActivity_MembersInjector.create(userRulePresenterProvider);
    // No dependencies beyond the no-op members injector. The same holds for CheckboxesPresenter
    // below.
    this.selectorPresenterProvider = SelectorPresenter_Factory.create(MembersInjectors.noOp());
    this.selectorActivityMembersInjector = SelectorActivity_MembersInjector.create(selectorPresenterProvider, localeInteractorProvider);
    this.checkboxesPresenterProvider = CheckboxesPresenter_Factory.create(MembersInjectors.noOp());
    this.checkboxesActivityMembersInjector = CheckboxesActivity_MembersInjector.create(checkboxesPresenterProvider, localeInteractorProvider);
    this.inspectionDynamicPresenterProvider = InspectionDynamicPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, appSchedulersProvider, groupInteractorProvider, userSessionProvider, imageLoaderProvider, inspectionRepositoryProvider, stringsInteractorProvider, localDataRepositoryProvider, processStateHolderProvider, inspectionManagerProvider, processInteractorProvider);
    this.inspectionDynamicActivityMembersInjector = InspectionDynamicActivity_MembersInjector.create(inspectionDynamicPresenterProvider, imageLoaderProvider);
    this.newInspectionDynamicPresenterProvider = NewInspectionDynamicPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, newInspectionInteractorProvider, groupInteractorProvider, imageLoaderProvider, stringsInteractorProvider, localeInteractorProvider);
    this.newInspectionDynamicFragmentMembersInjector = NewInspectionDynamicFragment_MembersInjector.create(newInspectionDynamicPresenterProvider);
    this.groupEditPresenterProvider = GroupEditPresenter_Factory.create(MembersInjectors.noOp(), inspectionManagerProvider, groupInteractorProvider, appSchedulersProvider, imageLoaderProvider, stringsInteractorProvider, localeInteractorProvider);
    this.groupEditActivityMembersInjector = GroupEditActivity_MembersInjector.create(groupEditPresenterProvider, localeInteractorProvider);
    // No presenter binding of its own: the fragment reuses feedbackPresenterProvider. Because that
    // binding is unscoped, it still gets a separate FeedbackPresenter from FeedbackActivity.
    this.technicalSupportFragmentMembersInjector = TechnicalSupportFragment_MembersInjector.create(feedbackPresenterProvider, localeInteractorProvider);
    this.newInspectionProcessPresenterProvider = NewInspectionProcessPresenter_Factory.create(MembersInjectors.noOp(), groupInteractorProvider, stringsInteractorProvider, imageLoaderProvider, appSchedulersProvider, localeInteractorProvider);
    this.newInspectionProcessActivityMembersInjector = NewInspectionProcessActivity_MembersInjector.create(newInspectionProcessPresenterProvider, localeInteractorProvider);
    this.shareInteractorProvider = ShareInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, userSessionProvider);
    this.contactsInteractorProvider = ContactsInteractor_Factory.create(MembersInjectors.noOp());
    this.shareInspectionPresenterProvider = ShareInspectionPresenter_Factory.create(MembersInjectors.noOp(), shareInteractorProvider, appSchedulersProvider, stringsInteractorProvider, contactsInteractorProvider, localeInteractorProvider);
    this.shareInspectionActivityMembersInjector = ShareInspectionActivity_MembersInjector.create(shareInspectionPresenterProvider, localeInteractorProvider);
    this.instructionResultPresenterProvider = InstructionResultPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, imageLoaderProvider);
    this.instructionResultActivityMembersInjector = InstructionResultActivity_MembersInjector.create(instructionResultPresenterProvider);
    this.agreementPresenterProvider = AgreementPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, appSchedulersProvider, localeInteractorProvider);
    this.agreementActivityMembersInjector = AgreementActivity_MembersInjector.create(agreementPresenterProvider, localeInteractorProvider);
    this.inspectionAgreementPresenterProvider = InspectionAgreementPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, inspectionInteractorProvider, localeInteractorProvider);
    this.inspectionAgreementActivityMembersInjector = InspectionAgreementActivity_MembersInjector.create(inspectionAgreementPresenterProvider, localeInteractorProvider);
    this.inspectionAgreementVerifyPresenterProvider = InspectionAgreementVerifyPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, appSchedulersProvider, inspectionInteractorProvider);
    this.inspectionAgreementVerifyActivityMembersInjector = InspectionAgreementVerifyActivity_MembersInjector.create(inspectionAgreementVerifyPresenterProvider);
    this.newInspectionPresenterProvider = NewInspectionPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, processInteractorProvider, stepInteractorProvider);
    this.newInspectionActivityMembersInjector = NewInspectionActivity_MembersInjector.create(newInspectionPresenterProvider, localeInteractorProvider);
    // The file step screen takes two presenters. Both are unscoped and both take
    // stepInteractorProvider, which gives each its own StepInteractor.
    this.processFilePresenterProvider = ProcessFilePresenter_Factory.create(MembersInjectors.noOp(), processInteractorProvider, inspectionInteractorProvider, stepInteractorProvider, inspectionManagerProvider, appSchedulersProvider, localeInteractorProvider);
    this.fileUploadPresenterProvider = FileUploadPresenter_Factory.create(MembersInjectors.noOp(), localeInteractorProvider, localDataRepositoryProvider, stepInteractorProvider, appSchedulersProvider);
    // The file activity also takes the schedulers and locale interactor directly.
    this.processFileActivityMembersInjector = ProcessFileActivity_MembersInjector.create(processFilePresenterProvider, fileUploadPresenterProvider, localeInteractorProvider, appSchedulersProvider);
    this.geocoderInteractorProvider = GeocoderInteractor_Factory.create(MembersInjectors.noOp(), userSessionProvider, apiServiceProvider, appSchedulersProvider, locationInteractorProvider);
    // Nineteen inputs, including the scoped sync, logout and process state bindings, so detail
    // views observe the same sync and process state as the list screen.
    this.inspectionDetailPresenterProvider = InspectionDetailPresenter_Factory.create(MembersInjectors.noOp(), syncInteractorProvider, userSessionProvider, processStateHolderProvider, inspectionRepositoryProvider, appSchedulersProvider, localDataRepositoryProvider, inspectionInteractorProvider, stringsInteractorProvider, cacheInteractorProvider, inspectionManagerProvider, processInteractorProvider, inspectionSyncInteractorProvider, localeInteractorProvider, deviceInteractorProvider, geocoderInteractorProvider, stepInteractorProvider, logoutInteractorProvider, locationInteractorProvider);
    this.inspectionDetailActivityMembersInjector = InspectionDetailActivity_MembersInjector.create(inspectionDetailPresenterProvider, imageLoaderProvider, localeInteractorProvider);
    this.groupPresenterProvider = GroupPresenter_Factory.create(MembersInjectors.noOp(), inspectionManagerProvider, groupInteractorProvider, appSchedulersProvider, imageLoaderProvider, stringsInteractorProvider, localeInteractorProvider);
    this.groupActivityMembersInjector = GroupActivity_MembersInjector.create(groupPresenterProvider);
    this.processPresenterProvider = ProcessPresenter_Factory.create(MembersInjectors.noOp(), localDataRepositoryProvider, inspectionRepositoryProvider, imageLoaderProvider, appSchedulersProvider, uploadInteractorProvider, processInteractorProvider, inspectionInteractorProvider, localeInteractorProvider, stepInteractorProvider);
    this.processActivityMembersInjector = ProcessActivity_MembersInjector.create(processPresenterProvider, imageLoaderProvider, localeInteractorProvider, appSchedulersProvider);
    this.callSupportPresenterProvider = CallSupportPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider);
    this.callSupportFragmentMembersInjector = CallSupportFragment_MembersInjector.create(callSupportPresenterProvider);
    this.carPriceLoginPresenterProvider = CarPriceLoginPresenter_Factory.create(MembersInjectors.noOp(), authInteractorProvider, PhoneFormatter_Factory.create(), appSchedulersProvider, stringsInteractorProvider, metricsInteractorProvider, inputValidatorProvider, userSessionProvider, localeInteractorProvider);
    this.carPriceLoginFragmentMembersInjector = CarPriceLoginFragment_MembersInjector.create(carPriceLoginPresenterProvider);
    // Needs only the Context. It is used only by the SberId login presenter.
    this.packageInteractorProvider = PackageInteractor_Factory.create(contextProvider);
    this.sberIdLoginPresenterProvider = SberIdLoginPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, sberIdInteractorProvider, appConfigProvider, sberIdConfigProvider, metricsInteractorProvider, packageInteractorProvider, userSessionProvider, authInteractorProvider, userInteractorProvider, localeInteractorProvider);
    this.sberIdLoginFragmentMembersInjector = SberIdLoginFragment_MembersInjector.create(sberIdLoginPresenterProvider);
    this.sberIdResultPresenterProvider = SberIdResultPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, sberIdInteractorProvider, sberIdConfigProvider, authInteractorProvider, userInteractorProvider, localeInteractorProvider);
    this.sberIdResultActivityMembersInjector = SberIdResultActivity_MembersInjector.create(sberIdResultPresenterProvider, imageLoaderProvider);
    this.sberIdSignUpPresenterProvider = SberIdSignUpPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, sberIdInteractorProvider, sberIdConfigProvider, localeInteractorProvider);
    this.sberIdSignUpActivityMembersInjector = SberIdSignUpActivity_MembersInjector.create(sberIdSignUpPresenterProvider);
    // The application object receives only the locale interactor. Because localeInteractorProvider
    // is unscoped, App holds its own LocaleInteractor, not one shared with the screens.
    this.appMembersInjector = App_MembersInjector.create(localeInteractorProvider);
    // Scoped downloader taken from the UI module, used only by GalleryPdfPresenter.
    this.fileDownloaderProvider = DoubleCheck.provider(UiModule_ProvideFileDownloaderFactory.create(builder.uiModule));
    this.galleryPdfPresenterProvider = GalleryPdfPresenter_Factory.create(MembersInjectors.noOp(), appSchedulersProvider, fileDownloaderProvider, localeInteractorProvider);
    this.galleryPdfFragmentMembersInjector = GalleryPdfFragment_MembersInjector.create(galleryPdfPresenterProvider);
    // The about screen has no presenter; only the locale interactor is injected.
    this.aboutFragmentMembersInjector = AboutFragment_MembersInjector.create(localeInteractorProvider);
    this.sberApp2AppPresenterProvider = SberApp2AppPresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, sberIdInteractorProvider, appSchedulersProvider, appConfigProvider, userInteractorProvider, authInteractorProvider, sberIdConfigProvider);
    this.sberApp2AppActivityMembersInjector = SberApp2AppActivity_MembersInjector.create(sberApp2AppPresenterProvider, localeInteractorProvider);
    this.errorPresenterProvider = ErrorPresenter_Factory.create(MembersInjectors.noOp(), sberIdConfigProvider, localeInteractorProvider, appSchedulersProvider, userInteractorProvider);
    this.errorActivityMembersInjector = ErrorActivity_MembersInjector.create(errorPresenterProvider, localeInteractorProvider);
    // Uses logoutInteractorProvider, so the profile screen logs out through the same scoped
    // interactor as settings and the inspections list.
    this.userProfilePresenterProvider = UserProfilePresenter_Factory.create(MembersInjectors.noOp(), userSessionProvider, localeInteractorProvider, authInteractorProvider, appSchedulersProvider, groupInteractorProvider, imageLoaderProvider, stringsInteractorProvider, logoutInteractorProvider);
    this.userProfileActivityMembersInjector = UserProfileActivity_MembersInjector.create(userProfilePresenterProvider, localeInteractorProvider);
    // Shared by the three quick payout presenters through an unscoped binding, so each presenter
    // holds its own QuickPayoutInteractor.
    this.quickPayoutInteractorProvider = QuickPayoutInteractor_Factory.create(MembersInjectors.noOp(), apiServiceProvider, userSessionProvider, inspectionInteractorProvider, processInteractorProvider);
    this.quickPayoutInfoPresenterProvider = QuickPayoutInfoPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, appSchedulersProvider, processInteractorProvider, quickPayoutInteractorProvider, localeInteractorProvider);
    this.quickPayoutInfoActivityMembersInjector = QuickPayoutInfoActivity_MembersInjector.create(quickPayoutInfoPresenterProvider, localeInteractorProvider);
    this.quickPayoutSmsPresenterProvider = QuickPayoutSmsPresenter_Factory.create(MembersInjectors.noOp(), quickPayoutInteractorProvider, appSchedulersProvider, localeInteractorProvider);
    this.quickPayoutSmsActivityMembersInjector = QuickPayoutSmsActivity_MembersInjector.create(quickPayoutSmsPresenterProvider, localeInteractorProvider);
    this.quickPayoutResultPresenterProvider = QuickPayoutResultPresenter_Factory.create(MembersInjectors.noOp(), inspectionInteractorProvider, processInteractorProvider, appSchedulersProvider, quickPayoutInteractorProvider);
    this.quickPayoutResultActivityMembersInjector = QuickPayoutResultActivity_MembersInjector.create(quickPayoutResultPresenterProvider, localeInteractorProvider);
  }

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

  @Override
  public void injectApp(App app) {
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void injectUserRuleActivity(UserRuleActivity activity) {
    userRuleActivityMembersInjector.injectMembers(activity);
  }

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

  @Override
  public void injectTechnicalSupportFragment(TechnicalSupportFragment fragment) {
    technicalSupportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectInspectionsListFragment(InspectionsListFragment fragment) {
    inspectionsListFragmentMembersInjector.injectMembers(fragment);
  }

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
   * Reachable only from Builder.build(), after appModule and httpModule are checked and the other
   * modules are defaulted. initialize must run before initialize2, because the second reads fields
   * the first assigns.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Collects the six modules. Only AppModule, StorageModule, HttpModule and UiModule can be set
   * from outside. InteractorModule and ToolsModule are always created by build().
   */
  public static final class Builder {
    private AppModule appModule;

    private InteractorModule interactorModule;

    private StorageModule storageModule;

    private UiModule uiModule;

    private ToolsModule toolsModule;

    private HttpModule httpModule;

    /**
     * Required before build(). A null argument fails here with a NullPointerException from
     * Preconditions, not later inside the graph.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks appModule first, then fills defaults for interactor, storage, UI and tools modules,
     * then checks httpModule. If httpModule is missing, the defaults are already stored on the
     * builder and the call throws IllegalStateException. A later build() after setting httpModule
     * reuses them. Each successful call returns a new component with its own singletons, even
     * though the module objects are shared.
     */
    public ComponentInjector build() {
      // No default for AppModule: context, preferences, session, config and many other bindings
      // come from it.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // No setter exists for this module, so this branch always runs on the first build().
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      // Same as interactorModule: only the default ToolsModule is ever used.
      if (toolsModule == null) {
        this.toolsModule = new ToolsModule();
      }
      // HttpModule also has no default. It supplies the image loader.
      if (httpModule == null) {
        throw new IllegalStateException(HttpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Optional. If never called, build() creates a default StorageModule, which then provides both
     * the main and the cache Database. Null is rejected immediately.
     */
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Required before build(). Null is rejected immediately.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Optional. Without it a default UiModule supplies the API client and file downloader.
     */
    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Private so that a builder can only come from DaggerAppComponent.builder().
     */
    private Builder() {
    }
  }
}
