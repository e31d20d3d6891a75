package ac.universal.tv.remote.activity.wifiremotebrand

/** Companion of [RemoteActivity]; it holds no members of its own. */
class RemoteActivityCompanion
