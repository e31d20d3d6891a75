package common

/**
 * The remote page that RemoteActivity keeps as its volumeController.
 */
interface VolumeHost
