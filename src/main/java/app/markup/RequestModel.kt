package app.markup

/*
 * The page session's names for the request model that ActionHandler and its results carry: the
 * request kind is an ActionType, a result is a PointedAction, a loaded page arrives as an
 * NpLinkItem and an SMS request as an SmsAction.
 */
typealias RequestType = ActionType

typealias Response = PointedAction

typealias NewPageResponse = NpLinkItem

typealias RequestSmsResponse = SmsAction
