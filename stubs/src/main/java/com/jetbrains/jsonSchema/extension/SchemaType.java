/* Stand-in for the IntelliJ JSON-schema plugin's enum of this name: where a schema comes from. */
package com.jetbrains.jsonSchema.extension;

public enum SchemaType { embeddedSchema }
