/*
 * Builds the app's dependency graph in the dagger.android style. The application component keeps,
 * for each of eight activity classes, a provider of that activity's subcomponent builder. Each
 * activity subcomponent in turn keeps a builder provider for its single support fragment class.
 * When a DaggerApplication is injected, injectApplication gives it dispatching injectors; only the
 * activity injector has bindings, while receivers, content providers, services and both fragment
 * kinds get empty maps. Each activity subcomponent caches one presenter and shares it with its
 * nested fragment subcomponent. The constructor must run initialize before any injector map is
 * built, because the maps read the provider fields that initialize fills.
 */
package com.dorrotec.draw.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.dorrotec.draw.ui.draw.DrawActivity;
import com.dorrotec.draw.ui.draw.DrawFragment;
import com.dorrotec.draw.ui.draw.DrawFragmentMembersInjector;
import com.dorrotec.draw.ui.draw.DrawFragmentSubcomponent;
import com.dorrotec.draw.ui.draw.DrawPresenter;
import com.dorrotec.draw.ui.draw.DrawPresenterFactory;
import com.dorrotec.draw.ui.login.LoginActivity;
import com.dorrotec.draw.ui.login.LoginFragment;
import com.dorrotec.draw.ui.login.LoginFragmentSubcomponent;
import com.dorrotec.draw.ui.login.LoginFragment_MembersInjector;
import com.dorrotec.draw.ui.login.LoginPresenter;
import com.dorrotec.draw.ui.login.LoginPresenter_Factory;
import com.dorrotec.draw.ui.main.MainActivity;
import com.dorrotec.draw.ui.main.MainFragment;
import com.dorrotec.draw.ui.main.MainFragmentSubcomponent;
import com.dorrotec.draw.ui.main.MainFragment_MembersInjector;
import com.dorrotec.draw.ui.main.MainPresenter;
import com.dorrotec.draw.ui.main.MainPresenter_Factory;
import com.dorrotec.draw.ui.password.PasswordActivity;
import com.dorrotec.draw.ui.password.PasswordFragment;
import com.dorrotec.draw.ui.password.PasswordFragmentSubcomponent;
import com.dorrotec.draw.ui.password.PasswordFragment_MembersInjector;
import com.dorrotec.draw.ui.password.PasswordPresenter;
import com.dorrotec.draw.ui.password.PasswordPresenter_Factory;
import com.dorrotec.draw.ui.project.ProjectActivity;
import com.dorrotec.draw.ui.project.ProjectFragment;
import com.dorrotec.draw.ui.project.ProjectFragmentSubcomponent;
import com.dorrotec.draw.ui.project.ProjectFragment_MembersInjector;
import com.dorrotec.draw.ui.project.ProjectPresenter;
import com.dorrotec.draw.ui.project.ProjectPresenter_Factory;
import com.dorrotec.draw.ui.register.RegisterActivity;
import com.dorrotec.draw.ui.register.RegisterFragment;
import com.dorrotec.draw.ui.register.RegisterFragmentSubcomponent;
import com.dorrotec.draw.ui.register.RegisterFragment_MembersInjector;
import com.dorrotec.draw.ui.register.RegisterPresenter;
import com.dorrotec.draw.ui.register.RegisterPresenter_Factory;
import com.dorrotec.draw.ui.template.TemplateActivity;
import com.dorrotec.draw.ui.template.TemplateFragment;
import com.dorrotec.draw.ui.template.TemplateFragmentSubcomponent;
import com.dorrotec.draw.ui.template.TemplateFragment_MembersInjector;
import com.dorrotec.draw.ui.template.TemplatePresenter;
import com.dorrotec.draw.ui.template.TemplatePresenter_Factory;
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity;
import com.dorrotec.draw.ui.template.edit.TemplateEditFragment;
import com.dorrotec.draw.ui.template.edit.TemplateEditFragmentSubcomponent;
import com.dorrotec.draw.ui.template.edit.TemplateEditFragment_MembersInjector;
import com.dorrotec.draw.ui.template.edit.TemplateEditPresenter;
import com.dorrotec.draw.ui.template.edit.TemplateEditPresenter_Factory;
import com.dornelin.core.base.ActivityMembersInjector;
import com.dornelin.core.base.FragmentMembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerApplication;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: state is the eight builder provider fields below, and every activity
 * subcomponent is an inner class that reaches back into this instance for the framework fragment
 * injector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One provider per activity class, all null until initialize runs; activityInjectorMap reads
   * them each time it builds its map, so a map built before initialize would hold nulls.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivityProvider;

  private Provider<ProjectActivitySubcomponent.Builder> projectActivityProvider;

  private Provider<LoginActivitySubcomponent.Builder> loginActivityProvider;

  private Provider<RegisterActivitySubcomponent.Builder> registerActivityProvider;

  private Provider<PasswordActivitySubcomponent.Builder> passwordActivityProvider;

  private Provider<DrawActivitySubcomponent.Builder> drawActivityProvider;

  private Provider<TemplateActivitySubcomponent.Builder> templateActivityProvider;

  private Provider<TemplateEditActivitySubcomponent.Builder> templateEditActivityProvider;

  /**
   * Builds a new dispatching injector on every call from a freshly built eight-entry map;
   * injectApplication calls it once per injection, and the application keeps that instance.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * No BroadcastReceiver class is bound, so this injector has no factory for any receiver it is
   * asked to inject.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * Empty map: no ContentProvider class has a factory here.
   */
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * This is the framework android.app.Fragment injector, separate from the support-library one;
   * its map is empty, and every activity subcomponent below reuses this method for its framework
   * fragment member.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Empty at the application level; support fragments are bound only inside each activity
   * subcomponent, one fragment class per activity.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>emptyMap());
  }

  /**
   * Empty map: no Service class has a factory here.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * Keys are exact activity classes, and the dispatcher looks an instance up by its runtime class,
   * so a DrawActivity instance routes to drawActivityProvider. The raw Provider casts are needed
   * because, under Java's invariant generics, a Provider of a subcomponent builder is not a
   * Provider of AndroidInjector.Factory; the casts are unchecked and rely on each builder being
   * such a factory. The size hint 8 matches the eight put calls.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(8)
        .put(MainActivity.class, (Provider) mainActivityProvider)
        .put(ProjectActivity.class, (Provider) projectActivityProvider)
        .put(LoginActivity.class, (Provider) loginActivityProvider)
        .put(RegisterActivity.class, (Provider) registerActivityProvider)
        .put(PasswordActivity.class, (Provider) passwordActivityProvider)
        .put(DrawActivity.class, (Provider) drawActivityProvider)
        .put(TemplateActivity.class, (Provider) templateActivityProvider)
        .put(TemplateEditActivity.class, (Provider) templateEditActivityProvider)
        .build();
  }

  /**
   * Private, so instances come only through builder().build(), which first checks that the
   * application was set; initialize runs before the constructor returns.
   */
  private DaggerAppComponent(AppComponentBuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Static entry point; the returned builder needs application(...) before build() or build
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilderImpl();
  }

  /**
   * Fills the injector members that DaggerApplication declares, each from a fresh dispatching
   * injector. Only the activity injector carries bindings; the others dispatch nothing.
   */
  private DaggerApplication injectApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // Calls the application's setInjected hook after the five base-class injectors are assigned.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The fully qualified name is needed because this support-package class has the same simple
    // name as the imported base-package DaggerApplication_MembersInjector. It assigns the support
    // fragment injector, whose map is empty at this level.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
    return instance;
  }

  /**
   * The unchecked warning is suppressed for the raw-typed provider wiring typical of this class.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilderImpl builder) {
    // Each provider receives this component. The activity subcomponent builder classes below are
    // inner classes, so they can only be created with an enclosing DaggerAppComponent instance.
    this.mainActivityProvider = new MainActivityBuilderProvider(this);
    this.projectActivityProvider = new ProjectActivityBuilderProvider(this);
    this.loginActivityProvider = new LoginActivityBuilderProvider(this);
    this.registerActivityProvider = new RegisterActivityBuilderProvider(this);
    this.passwordActivityProvider = new PasswordActivityBuilderProvider(this);
    this.drawActivityProvider = new DrawActivityBuilderProvider(this);
    this.templateActivityProvider = new TemplateActivityBuilderProvider(this);
    this.templateEditActivityProvider = new TemplateEditActivityBuilderProvider(this);
  }

  /**
   * Delegates to injectApplication. Calling it again builds and assigns a new set of dispatching
   * injectors and calls setInjected again.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectApplication(application);
  }

  /**
   * Static nested builder with a private constructor, reachable only through
   * DaggerAppComponent.builder(); build passes itself to the component constructor.
   */
  static final class AppComponentBuilderImpl implements AppComponent.Builder {
    /**
     * Null until application or setApplication is called; build refuses to proceed while it is
     * null.
     */
    private Application application;

    private AppComponentBuilderImpl() {
    }

    /**
     * Routes through setApplication so both setters share the same null check, and returns this
     * for chaining.
     */
    @Override
    public AppComponent.Builder application(Application application) {
      setApplication(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Example: builder().build() with no application call throws IllegalStateException with the
      // message "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null application fails
     * here rather than later in build.
     */
    public AppComponentBuilderImpl setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Inner class, so a builder exists only within a DaggerAppComponent instance. The dispatcher
   * seeds it with the activity being injected, then calls build.
   */
  final class TemplateEditActivitySubcomponentBuilder extends TemplateEditActivitySubcomponent.Builder {
    private TemplateEditActivity activity;

    @Override
    public TemplateEditActivitySubcomponent build() {
      // build without a prior seedInstance throws IllegalStateException naming
      // TemplateEditActivity.
      if (activity == null) {
        throw new IllegalStateException(TemplateEditActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplateEditActivitySubcomponentImpl(this);
    }

    /**
     * A null instance is rejected with NullPointerException before it is stored, so build's null
     * check only catches the never-seeded case.
     */
    @Override
    public void seedInstance(TemplateEditActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity graph for TemplateEditActivity. Each build call on its builder creates a new
   * instance, so the presenter and fragment caches below live per subcomponent, not per
   * application.
   */
  final class TemplateEditActivitySubcomponentImpl implements TemplateEditActivitySubcomponent {
    /**
     * Scoped through DoubleCheck, so every get on this subcomponent returns one presenter. Both
     * the activity injection and the nested fragment injection read it.
     */
    private Provider<TemplateEditPresenter> presenterProvider;

    /**
     * Provides the TemplateEditFragment subcomponent builder; it is the single value in both the
     * fragmentMap provider and the map built by fragmentInjectorMap.
     */
    private Provider<TemplateEditFragmentSubcomponent.Builder> builderProvider;

    /**
     * Provider of a one-entry map from TemplateEditFragment to builderProvider; it feeds the
     * fragmentInjector factory below.
     */
    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * A provider-style factory for dispatching injectors, distinct from the
     * dispatchingFragmentInjector method; it is handed only to the fragment provider.
     */
    private DispatchingAndroidInjector_Factory fragmentInjector;

    /**
     * Double-checked, so the lazy handed to the activity resolves to one fragment per
     * subcomponent.
     */
    private Provider<TemplateEditFragment> fragmentProvider;

    private TemplateEditActivitySubcomponentImpl(TemplateEditActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds an immutable one-entry map on each call, keyed by TemplateEditFragment; a support
     * fragment of any other class has no entry here.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(TemplateEditFragment.class, (Provider) builderProvider);
    }

    /**
     * Returns a new injector per call, but every injector is backed by the same builderProvider.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Sets four members in order: the scoped presenter, a lazy fragment, a support fragment
     * injector for this activity's one fragment class, and the application-level framework
     * fragment injector.
     */
    private TemplateEditActivity injectTemplateEditActivity(TemplateEditActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      // DoubleCheck.lazy defers the fragment provider until the activity first asks for the
      // fragment, then keeps that value.
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      // DaggerAppComponent.this reaches the outer component's private method; that injector has no
      // bindings, so framework fragments are not dispatched anywhere.
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TemplateEditActivitySubcomponentBuilder builder) {
      // Order matters: presenterProvider and builderProvider must be set before the map and
      // fragment provider are built, since those read the fields' current values as arguments; a
      // reordering would capture null.
      this.presenterProvider = DoubleCheck.provider(TemplateEditPresenter_Factory.create());
      // Passes this subcomponent, which the inner fragment builder class needs as its enclosing
      // instance.
      this.builderProvider = new TemplateEditFragmentBuilderProvider(this);
      // Size hint 1 matches the single put; the raw cast widens the builder provider to the
      // factory type the map expects.
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(TemplateEditFragment.class, (Provider) builderProvider)
          .build();
      // Wraps the map provider so the fragment provider below can obtain a dispatching injector
      // when it is first resolved.
      this.fragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Combines the scoped presenter provider and the dispatching injector factory, then caches
      // the result with DoubleCheck.
      this.fragmentProvider = DoubleCheck.provider(TemplateEditFragment_MembersInjector.create(this.presenterProvider, this.fragmentInjector));
    }

    @Override
    public void inject(TemplateEditActivity activity) {
      injectTemplateEditActivity(activity);
    }

    /**
     * Inner to the activity subcomponent, so each fragment builder is tied to the activity graph
     * whose presenter it will share.
     */
    final class TemplateEditFragmentSubcomponentBuilder extends TemplateEditFragmentSubcomponent.Builder {
      private TemplateEditFragment instance;

      @Override
      public TemplateEditFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming
        // TemplateEditFragment.
        if (instance == null) {
          throw new IllegalStateException(TemplateEditFragment.class.getCanonicalName() + " must be set");
        }
        return new TemplateEditFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TemplateEditFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state of its own; it reads the presenter and injector of its enclosing activity
     * subcomponent through the qualified this.
     */
    private final class TemplateEditFragmentSubcomponentImpl implements TemplateEditFragmentSubcomponent {
      private TemplateEditFragmentSubcomponentImpl(TemplateEditFragmentSubcomponentBuilder builder) {
      }

      private TemplateEditFragment injectTemplateEditFragment(TemplateEditFragment instance) {
        // The presenter comes from the enclosing activity subcomponent's scoped provider, so this
        // fragment and its TemplateEditActivity hold the same presenter object.
        FragmentMembersInjector.injectPresenter(instance, TemplateEditActivitySubcomponentImpl.this.presenterProvider.get());
        // Gives the fragment a fresh child injector whose only entry is again
        // TemplateEditFragment, so a nested fragment of that class is the only one it can
        // dispatch.
        FragmentMembersInjector.injectChildInjector(instance, TemplateEditActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(TemplateEditFragment fragment) {
        injectTemplateEditFragment(fragment);
      }
    }
  }

  /**
   * Same seed-then-build contract as the other activity builders, for TemplateActivity.
   */
  final class TemplateActivitySubcomponentBuilder extends TemplateActivitySubcomponent.Builder {
    private TemplateActivity activity;

    @Override
    public TemplateActivitySubcomponent build() {
      // Example: injecting a TemplateActivity through a builder that was never seeded throws
      // IllegalStateException naming TemplateActivity.
      if (activity == null) {
        throw new IllegalStateException(TemplateActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplateActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TemplateActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * TemplateActivity graph: one cached TemplatePresenter per subcomponent, shared with the
   * TemplateFragment subcomponent nested inside.
   */
  final class TemplateActivitySubcomponentImpl implements TemplateActivitySubcomponent {
    /**
     * DoubleCheck-scoped; read by injectTemplateActivity and by the nested fragment injection, so
     * both see one object.
     */
    private Provider<TemplatePresenter> presenterProvider;

    private Provider<TemplateFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory passed only to the TemplateFragment provider; the activity itself receives
     * a separate injector from dispatchingFragmentInjector.
     */
    private DispatchingAndroidInjector_Factory fragmentInjector;

    private Provider<TemplateFragment> fragmentProvider;

    private TemplateActivitySubcomponentImpl(TemplateActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Immutable one-entry map rebuilt on each call; only TemplateFragment is routable through
      // it.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(TemplateFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Same member order as the other activity injections; presenterProvider.get() is called
     * eagerly, so the presenter exists once the activity is injected.
     */
    private TemplateActivity injectTemplateActivity(TemplateActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      // Framework fragment injector comes from the application component and carries no bindings.
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TemplateActivitySubcomponentBuilder builder) {
      // Sets the scoped presenter first, because the fragment provider on the last line captures
      // this.presenterProvider by value.
      this.presenterProvider = DoubleCheck.provider(TemplatePresenter_Factory.create());
      this.builderProvider = new TemplateFragmentBuilderProvider(this);
      // One-entry map provider keyed by TemplateFragment; the raw cast bridges the builder's type
      // to the factory type.
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(TemplateFragment.class, (Provider) builderProvider)
          .build();
      this.fragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached, so every lazy resolution within this subcomponent sees one TemplateFragment.
      this.fragmentProvider = DoubleCheck.provider(TemplateFragment_MembersInjector.create(this.presenterProvider, this.fragmentInjector));
    }

    @Override
    public void inject(TemplateActivity activity) {
      injectTemplateActivity(activity);
    }

    /**
     * Inner fragment builder bound to this TemplateActivity subcomponent; seeding and then
     * building yields an injector that uses this activity's presenter.
     */
    final class TemplateFragmentSubcomponentBuilder extends TemplateFragmentSubcomponent.Builder {
      private TemplateFragment instance;

      @Override
      public TemplateFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming TemplateFragment.
        if (instance == null) {
          throw new IllegalStateException(TemplateFragment.class.getCanonicalName() + " must be set");
        }
        return new TemplateFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TemplateFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class TemplateFragmentSubcomponentImpl implements TemplateFragmentSubcomponent {
      private TemplateFragmentSubcomponentImpl(TemplateFragmentSubcomponentBuilder builder) {
      }

      /**
       * Injects the enclosing subcomponent's cached presenter and a new child injector limited to
       * TemplateFragment.
       */
      private TemplateFragment injectTemplateFragment(TemplateFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, TemplateActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, TemplateActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(TemplateFragment fragment) {
        injectTemplateFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for DrawActivity, matching the other activity builders.
   */
  final class DrawActivitySubcomponentBuilder extends DrawActivitySubcomponent.Builder {
    private DrawActivity activity;

    @Override
    public DrawActivitySubcomponent build() {
      // Fails with IllegalStateException naming DrawActivity when seedInstance was never called.
      if (activity == null) {
        throw new IllegalStateException(DrawActivity.class.getCanonicalName() + " must be set");
      }
      return new DrawActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DrawActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * DrawActivity graph; its fields are named fragmentBuilderProvider and childFragmentInjector but
   * play the same roles as builderProvider and fragmentInjector in the Template subcomponents.
   */
  final class DrawActivitySubcomponentImpl implements DrawActivitySubcomponent {
    /**
     * Scoped via DoubleCheck over DrawPresenterFactory, so the activity and its DrawFragment get
     * one shared presenter.
     */
    private Provider<DrawPresenter> presenterProvider;

    /**
     * Single value in both the DrawFragment map provider and the per-call map from
     * fragmentInjectorMap.
     */
    private Provider<DrawFragmentSubcomponent.Builder> fragmentBuilderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over fragmentMap; passed only to the DrawFragment provider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    /**
     * Cached DrawFragment provider; the activity receives it wrapped in a lazy.
     */
    private Provider<DrawFragment> fragmentProvider;

    private DrawActivitySubcomponentImpl(DrawActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Only DrawFragment is keyed, so any other support fragment class is absent from this map.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(DrawFragment.class, (Provider) fragmentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Presenter, lazy fragment, DrawFragment-only support injector, then the application's empty
     * framework fragment injector.
     */
    private DrawActivity injectDrawActivity(DrawActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DrawActivitySubcomponentBuilder builder) {
      // Presenter first: the fragment provider below takes this.presenterProvider as an argument
      // and would capture null if built earlier.
      this.presenterProvider = DoubleCheck.provider(DrawPresenterFactory.create());
      this.fragmentBuilderProvider = new DrawFragmentBuilderProvider(this);
      // One entry, so the size hint is 1.
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(DrawFragment.class, (Provider) fragmentBuilderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Built from the same scoped presenter provider, so the fragment side and the activity side
      // share one DrawPresenter.
      this.fragmentProvider = DoubleCheck.provider(DrawFragmentMembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(DrawActivity activity) {
      injectDrawActivity(activity);
    }

    /**
     * Fragment builder inner to the DrawActivity subcomponent; it ties the fragment to that
     * activity's presenter.
     */
    final class DrawFragmentSubcomponentBuilder extends DrawFragmentSubcomponent.Builder {
      private DrawFragment instance;

      @Override
      public DrawFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming DrawFragment.
        if (instance == null) {
          throw new IllegalStateException(DrawFragment.class.getCanonicalName() + " must be set");
        }
        return new DrawFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DrawFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class DrawFragmentSubcomponentImpl implements DrawFragmentSubcomponent {
      private DrawFragmentSubcomponentImpl(DrawFragmentSubcomponentBuilder builder) {
      }

      /**
       * Reads the presenter and child injector from the enclosing DrawActivitySubcomponentImpl;
       * the child injector only knows DrawFragment.
       */
      private DrawFragment injectDrawFragment(DrawFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, DrawActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, DrawActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(DrawFragment fragment) {
        injectDrawFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for PasswordActivity.
   */
  final class PasswordActivitySubcomponentBuilder extends PasswordActivitySubcomponent.Builder {
    private PasswordActivity activity;

    @Override
    public PasswordActivitySubcomponent build() {
      // Throws IllegalStateException naming PasswordActivity if never seeded.
      if (activity == null) {
        throw new IllegalStateException(PasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new PasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PasswordActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PasswordActivity graph with one cached PasswordPresenter per subcomponent, shared with the
   * nested PasswordFragment subcomponent.
   */
  final class PasswordActivitySubcomponentImpl implements PasswordActivitySubcomponent {
    private Provider<PasswordPresenter> presenterProvider;

    private Provider<PasswordFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over the one-entry PasswordFragment map; used only by fragmentProvider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    private Provider<PasswordFragment> fragmentProvider;

    private PasswordActivitySubcomponentImpl(PasswordActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Immutable single-entry map built on each call; only PasswordFragment is routable.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(PasswordFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Same four assignments and order as the other activity injections.
     */
    private PasswordActivity injectPasswordActivity(PasswordActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PasswordActivitySubcomponentBuilder builder) {
      // Fields are set in dependency order: presenter, builder provider, map, injector factory,
      // fragment provider.
      this.presenterProvider = DoubleCheck.provider(PasswordPresenter_Factory.create());
      this.builderProvider = new PasswordFragmentBuilderProvider(this);
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(PasswordFragment.class, (Provider) builderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached, so the lazy given to PasswordActivity always resolves to one fragment per
      // subcomponent.
      this.fragmentProvider = DoubleCheck.provider(PasswordFragment_MembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(PasswordActivity activity) {
      injectPasswordActivity(activity);
    }

    final class PasswordFragmentSubcomponentBuilder extends PasswordFragmentSubcomponent.Builder {
      private PasswordFragment instance;

      @Override
      public PasswordFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming PasswordFragment.
        if (instance == null) {
          throw new IllegalStateException(PasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new PasswordFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PasswordFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PasswordFragmentSubcomponentImpl implements PasswordFragmentSubcomponent {
      private PasswordFragmentSubcomponentImpl(PasswordFragmentSubcomponentBuilder builder) {
      }

      /**
       * Presenter comes from the enclosing subcomponent's scoped provider, so fragment and
       * activity share one PasswordPresenter.
       */
      private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, PasswordActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, PasswordActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(PasswordFragment fragment) {
        injectPasswordFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for RegisterActivity.
   */
  final class RegisterActivitySubcomponentBuilder extends RegisterActivitySubcomponent.Builder {
    private RegisterActivity activity;

    @Override
    public RegisterActivitySubcomponent build() {
      // Throws IllegalStateException naming RegisterActivity if never seeded.
      if (activity == null) {
        throw new IllegalStateException(RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * RegisterActivity graph: one cached RegisterPresenter and one cached RegisterFragment per
   * subcomponent instance.
   */
  final class RegisterActivitySubcomponentImpl implements RegisterActivitySubcomponent {
    private Provider<RegisterPresenter> presenterProvider;

    private Provider<RegisterFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over the RegisterFragment map, used only by fragmentProvider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    private Provider<RegisterFragment> fragmentProvider;

    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Immutable one-entry map rebuilt per call; only RegisterFragment is routable.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(RegisterFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Same member order as the other activity injections; the framework fragment injector is the
     * empty one from the root.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegisterActivitySubcomponentBuilder builder) {
      // Presenter provider must exist before the fragment provider that takes it as an argument.
      this.presenterProvider = DoubleCheck.provider(RegisterPresenter_Factory.create());
      this.builderProvider = new RegisterFragmentBuilderProvider(this);
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(RegisterFragment.class, (Provider) builderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached, so the lazy given to RegisterActivity resolves to one fragment.
      this.fragmentProvider = DoubleCheck.provider(RegisterFragment_MembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    final class RegisterFragmentSubcomponentBuilder extends RegisterFragmentSubcomponent.Builder {
      private RegisterFragment instance;

      @Override
      public RegisterFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming RegisterFragment.
        if (instance == null) {
          throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
        }
        return new RegisterFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegisterFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class RegisterFragmentSubcomponentImpl implements RegisterFragmentSubcomponent {
      private RegisterFragmentSubcomponentImpl(RegisterFragmentSubcomponentBuilder builder) {
      }

      /**
       * Reads the presenter through RegisterActivitySubcomponentImpl.this, so fragment and
       * activity share one RegisterPresenter.
       */
      private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, RegisterActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, RegisterActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(RegisterFragment fragment) {
        injectRegisterFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for LoginActivity.
   */
  final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity activity;

    @Override
    public LoginActivitySubcomponent build() {
      // Throws IllegalStateException naming LoginActivity if never seeded.
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LoginActivity graph: one cached LoginPresenter per subcomponent, shared with the nested
   * LoginFragment subcomponent.
   */
  final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private Provider<LoginPresenter> presenterProvider;

    private Provider<LoginFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over the LoginFragment map, passed only to fragmentProvider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    private Provider<LoginFragment> fragmentProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Only LoginFragment is keyed in this per-call immutable map.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(LoginFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Presenter, lazy fragment, LoginFragment-only support injector, then the root's empty
     * framework fragment injector.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      // Presenter first, because the fragment provider built last takes this.presenterProvider as
      // an argument.
      this.presenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create());
      this.builderProvider = new LoginFragmentBuilderProvider(this);
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(LoginFragment.class, (Provider) builderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached LoginFragment provider shared by every lazy resolution in this subcomponent.
      this.fragmentProvider = DoubleCheck.provider(LoginFragment_MembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    final class LoginFragmentSubcomponentBuilder extends LoginFragmentSubcomponent.Builder {
      private LoginFragment instance;

      @Override
      public LoginFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming LoginFragment.
        if (instance == null) {
          throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
      private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
      }

      /**
       * Presenter and child injector come from the enclosing LoginActivity subcomponent.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, LoginActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, LoginActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for ProjectActivity.
   */
  final class ProjectActivitySubcomponentBuilder extends ProjectActivitySubcomponent.Builder {
    private ProjectActivity activity;

    @Override
    public ProjectActivitySubcomponent build() {
      // Throws IllegalStateException naming ProjectActivity if never seeded.
      if (activity == null) {
        throw new IllegalStateException(ProjectActivity.class.getCanonicalName() + " must be set");
      }
      return new ProjectActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProjectActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ProjectActivity graph: one cached ProjectPresenter per subcomponent, shared with the nested
   * ProjectFragment subcomponent.
   */
  final class ProjectActivitySubcomponentImpl implements ProjectActivitySubcomponent {
    private Provider<ProjectPresenter> presenterProvider;

    private Provider<ProjectFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over the ProjectFragment map, passed only to fragmentProvider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    private Provider<ProjectFragment> fragmentProvider;

    private ProjectActivitySubcomponentImpl(ProjectActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Only ProjectFragment is keyed in this per-call immutable map.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(ProjectFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Same four assignments and order as the other activity injections.
     */
    private ProjectActivity injectProjectActivity(ProjectActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProjectActivitySubcomponentBuilder builder) {
      // Fields are set in dependency order so each later provider captures non-null earlier ones.
      this.presenterProvider = DoubleCheck.provider(ProjectPresenter_Factory.create());
      this.builderProvider = new ProjectFragmentBuilderProvider(this);
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(ProjectFragment.class, (Provider) builderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached, so the lazy given to ProjectActivity resolves to one ProjectFragment.
      this.fragmentProvider = DoubleCheck.provider(ProjectFragment_MembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(ProjectActivity activity) {
      injectProjectActivity(activity);
    }

    final class ProjectFragmentSubcomponentBuilder extends ProjectFragmentSubcomponent.Builder {
      private ProjectFragment instance;

      @Override
      public ProjectFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming ProjectFragment.
        if (instance == null) {
          throw new IllegalStateException(ProjectFragment.class.getCanonicalName() + " must be set");
        }
        return new ProjectFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProjectFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ProjectFragmentSubcomponentImpl implements ProjectFragmentSubcomponent {
      private ProjectFragmentSubcomponentImpl(ProjectFragmentSubcomponentBuilder builder) {
      }

      /**
       * Presenter comes from ProjectActivitySubcomponentImpl.this, so activity and fragment share
       * one ProjectPresenter.
       */
      private ProjectFragment injectProjectFragment(ProjectFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, ProjectActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, ProjectActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(ProjectFragment fragment) {
        injectProjectFragment(fragment);
      }
    }
  }

  /**
   * Seed-then-build builder for MainActivity.
   */
  final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public MainActivitySubcomponent build() {
      // Throws IllegalStateException naming MainActivity if never seeded.
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * MainActivity graph: one cached MainPresenter per subcomponent, shared with the nested
   * MainFragment subcomponent.
   */
  final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<MainPresenter> presenterProvider;

    private Provider<MainFragmentSubcomponent.Builder> builderProvider;

    private Provider<Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>> fragmentMap;

    /**
     * Injector factory over the MainFragment map, passed only to fragmentProvider.
     */
    private DispatchingAndroidInjector_Factory childFragmentInjector;

    private Provider<MainFragment> fragmentProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> fragmentInjectorMap() {
      // Only MainFragment is keyed in this per-call immutable map.
      return Collections.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>singletonMap(MainFragment.class, (Provider) builderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Presenter, lazy fragment, MainFragment-only support injector, then the root's empty
     * framework fragment injector.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      ActivityMembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(fragmentProvider));
      ActivityMembersInjector.injectSupportFragmentInjector(instance, dispatchingFragmentInjector());
      ActivityMembersInjector.injectFragmentInjector(instance, DaggerAppComponent.this.fragmentInjector());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Presenter first, because the fragment provider built last captures this.presenterProvider.
      this.presenterProvider = DoubleCheck.provider(MainPresenter_Factory.create());
      this.builderProvider = new MainFragmentBuilderProvider(this);
      this.fragmentMap = MapProviderFactory.<Class<? extends android.support.v4.app.Fragment>, AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>builder(1)
          .put(MainFragment.class, (Provider) builderProvider)
          .build();
      this.childFragmentInjector = DispatchingAndroidInjector_Factory.create(fragmentMap);
      // Cached MainFragment provider; the activity receives it wrapped in a lazy.
      this.fragmentProvider = DoubleCheck.provider(MainFragment_MembersInjector.create(this.presenterProvider, this.childFragmentInjector));
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    final class MainFragmentSubcomponentBuilder extends MainFragmentSubcomponent.Builder {
      private MainFragment instance;

      @Override
      public MainFragmentSubcomponent build() {
        // build without a prior seedInstance throws IllegalStateException naming MainFragment.
        if (instance == null) {
          throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
        }
        return new MainFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MainFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
      private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {
      }

      /**
       * Reads the presenter and a fresh MainFragment-only child injector from the enclosing
       * MainActivity subcomponent.
       */
      private MainFragment injectMainFragment(MainFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, MainActivitySubcomponentImpl.this.presenterProvider.get());
        FragmentMembersInjector.injectChildInjector(instance, MainActivitySubcomponentImpl.this.dispatchingFragmentInjector());
        return instance;
      }

      @Override
      public void inject(MainFragment fragment) {
        injectMainFragment(fragment);
      }
    }
  }
}
