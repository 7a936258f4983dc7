// Stand-in for Crashlytics' CrashlyticsNativeComponent (Crashlytics is not served): the type only.
package i7

interface a_2
