package base

/** Base of the activities that show no screen of their own (Koin's inject works on any activity). */
open class BaseActivity : TailListActivity()
