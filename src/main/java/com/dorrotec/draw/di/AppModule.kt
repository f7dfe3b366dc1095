package com.dorrotec.draw.di

import dagger.Module

/** Application-wide bindings: the component binds the Application itself; nothing more is needed. */
@Module
class AppModule
