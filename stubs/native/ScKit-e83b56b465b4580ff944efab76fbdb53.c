/* Stand-in for the native library that SplashScreen loads in its static initializer: no Java code
   declares a native method, so the library only has to exist. */
