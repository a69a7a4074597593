package event

/** The event bus message under its other package name (one class). */
typealias EventMessage = events.EventMessage
